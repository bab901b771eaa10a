package com.melvotor.common.component.recyclerview;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The snapping rules GravitySnapHelper forwards to. The child nearest the gravity edge of the
 * list's padded area (START/END for horizontal lists, TOP/BOTTOM for vertical ones) is the snap
 * target; it is aligned flush with that edge. Under a right-to-left layout START and END swap.
 * Once the list comes to rest after a scroll, the listener hears the snapped position.
 */
public class GravityDelegate {

    private final int gravity;
    private boolean enableLastItemSnap;
    private final GravitySnapHelper$SnapListener listener;
    private boolean isRtl;
    private boolean scrolling;
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                scrolling = true;
                return;
            }
            if (scrolling && listener != null) {
                int position = getSnappedPosition(recyclerView);
                if (position != RecyclerView.NO_POSITION) {
                    listener.onSnap(position);
                }
            }
            scrolling = false;
        }
    };

    public GravityDelegate(int gravity, boolean enableLastItemSnap, GravitySnapHelper$SnapListener listener) {
        this.gravity = gravity;
        this.enableLastItemSnap = enableLastItemSnap;
        this.listener = listener;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        if (gravity == Gravity.START || gravity == Gravity.END) {
            isRtl = recyclerView.getContext().getResources().getConfiguration().getLayoutDirection()
                    == View.LAYOUT_DIRECTION_RTL;
        }
        if (listener != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    public void enableLastItemSnap(boolean enable) {
        enableLastItemSnap = enable;
    }

    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            out[0] = snapsToStart() ? distanceToStart(targetView, helper) : distanceToEnd(targetView, helper);
        }
        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = getVerticalHelper(layoutManager);
            out[1] = snapsToStart() ? distanceToStart(targetView, helper) : distanceToEnd(targetView, helper);
        }
        return out;
    }

    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = linearLayoutManager.canScrollHorizontally()
                ? getHorizontalHelper(layoutManager) : getVerticalHelper(layoutManager);
        return snapsToStart() ? findStartView(linearLayoutManager, helper) : findEndView(linearLayoutManager, helper);
    }

    /**
     * TOP, and START in a left-to-right layout, align the target with the list's start edge.
     */
    private boolean snapsToStart() {
        if (gravity == Gravity.START) {
            return !isRtl;
        }
        if (gravity == Gravity.END) {
            return isRtl;
        }
        return gravity == Gravity.TOP;
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private int distanceToEnd(View targetView, OrientationHelper helper) {
        return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }

    /**
     * The first visible child when at least half of it shows, else the one after it. Once the
     * last item is fully shown nothing snaps, unless last-item snapping is on.
     */
    private View findStartView(LinearLayoutManager layoutManager, OrientationHelper helper) {
        int firstChild = layoutManager.findFirstVisibleItemPosition();
        if (firstChild == RecyclerView.NO_POSITION) {
            return null;
        }
        boolean lastItemShown = layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
        if (lastItemShown && !enableLastItemSnap) {
            return null;
        }
        View child = layoutManager.findViewByPosition(firstChild);
        int shown = helper.getDecoratedEnd(child) - helper.getStartAfterPadding();
        if (shown >= helper.getDecoratedMeasurement(child) / 2 && shown > 0) {
            return child;
        }
        if (lastItemShown) {
            return null;
        }
        return layoutManager.findViewByPosition(firstChild + 1);
    }

    /**
     * The mirror of findStartView: the last visible child when at least half of it shows, else the
     * one before it; nothing once the first item is fully shown, unless last-item snapping is on.
     */
    private View findEndView(LinearLayoutManager layoutManager, OrientationHelper helper) {
        int lastChild = layoutManager.findLastVisibleItemPosition();
        if (lastChild == RecyclerView.NO_POSITION) {
            return null;
        }
        boolean firstItemShown = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        if (firstItemShown && !enableLastItemSnap) {
            return null;
        }
        View child = layoutManager.findViewByPosition(lastChild);
        int shown = helper.getEndAfterPadding() - helper.getDecoratedStart(child);
        if (shown >= helper.getDecoratedMeasurement(child) / 2 && shown > 0) {
            return child;
        }
        if (firstItemShown) {
            return null;
        }
        return layoutManager.findViewByPosition(lastChild - 1);
    }

    private int getSnappedPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        return snapsToStart() ? linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                : linearLayoutManager.findLastCompletelyVisibleItemPosition();
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
