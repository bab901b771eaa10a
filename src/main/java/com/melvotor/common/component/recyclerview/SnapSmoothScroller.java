/*
 * Smoothly scrolls a RecyclerView to a target adapter position, then settles the item at a chosen
 * spot: its start, its end, centred, or just moved into view, with optional pixel insets. The
 * scroll has two phases. While seeking, onSeekTargetStep computes a speed once. After that,
 * calculateTimeForScrolling uses that speed to pace long jumps, and ScrollVectorProvider supplies
 * the direction. When the target view is laid out, onTargetFound asks calculateDx/DyToMakeVisible
 * for the movement. These call the base class, which calls calculateDtToFit for the snap rule. The
 * limit methods then clamp the result so the first or last item does not leave a gap. Builder
 * fills the fields before the scroll starts.
 */
package com.melvotor.common.component.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An extension of {@link LinearSmoothScroller} that allows a little more control
 * over where the target view ends up and how long the scroll takes.
 * <p>
 * Use a {@link Builder} to create a configured instance of this class.
 * </p>
 */
public class SnapSmoothScroller extends LinearSmoothScroller {

    //超过此距离时使用固定速度
    public static final int MIN_DISTANCE_THRESHOLD = 10000;
    //默认的 snap 毫秒数
    public static final int DEFAULT_SNAP_DURATION = 250;
    //默认的滚动毫秒数
    public static final int DEFAULT_SCROLL_DURATION = 300;

    /**
     * Marker compared by identity in calculateTimeForScrolling. computeSpeed stores it when no
     * long-jump speed applies, so the speed is not computed a second time.
     */
    public static final ScrollSpeed UNSET_SPEED = new ScrollSpeed(0, 0);

    /**
     * Gives the seek direction; without one, computeScrollVectorForPosition returns null.
     */
    public ScrollVectorProvider scrollVectorProvider;
    /**
     * Chooses the rule in calculateDtToFit and the edge clamp in calculateDx/DyToMakeVisible.
     * VISIBLE moves the item only as far as needed and is never clamped.
     */
    public SnapType snapMode = SnapType.VISIBLE;
    /**
     * Stays null until the first seek step calls computeSpeed; after that it holds a real speed or
     * UNSET_SPEED.
     */
    public ScrollSpeed speed;
    /**
     * The interpolator and scrollDuration shape only the final settle in onTargetFound, not the
     * seek phase.
     */
    public Interpolator interpolator = new DecelerateInterpolator();
    public int scrollDuration = DEFAULT_SCROLL_DURATION;
    /**
     * Used by computeSpeed: a long jump is paced so that the whole estimated distance would take
     * this many milliseconds.
     */
    public int snapDuration = DEFAULT_SNAP_DURATION;
    /**
     * Inset from the box end, used by END and VISIBLE; startOffset works the same way for START
     * and VISIBLE, and CENTER ignores both.
     */
    public int endOffset;
    public int startOffset;

    public SnapSmoothScroller(Context context) {
        super(context);
    }

    /**
     * Limits a horizontal scroll so that it does not go past the last item.
     */
    public final int limitHorizontalToEnd(int x) {
        // Returns 0 when horizontal scrolling is impossible, which drops the horizontal part of
        // the scroll.
        RecyclerView.LayoutManager manager = getLayoutManager();
        if (manager == null || !manager.canScrollHorizontally()) {
            return 0;
        }
        // limit the scrolling to not scroll beyond the last position
        View view = manager.getChildAt(manager.getChildCount() - 1);
        int position = manager.getPosition(view);
        // Clamping applies only when the adapter's last item is attached; otherwise x passes
        // through unchanged.
        if (position == manager.getItemCount() - 1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            int offset = layoutParams.rightMargin;
            // delta is the gap between the last item's right edge (plus margin) and the padded
            // end, negative when the item overflows. Example: width 1000, no padding or margin,
            // decorated right 1200 gives delta -200.
            int delta = (manager.getWidth() - manager.getPaddingRight()) - (manager.getDecoratedRight(view) + offset);
            // x is the view's movement, and negative values move content left. A request of -300
            // is clamped to -200, so the last item ends flush with the end and no gap opens.
            if (x < delta) {
                return delta;
            }
        }
        return x;
    }

    /**
     * Mirror of limitHorizontalToEnd for item 0: positive movements are capped so the first item
     * does not pull away from the start padding. Example: decorated left -150 with no padding or
     * margin gives delta 150, so a request of 300 becomes 150.
     */
    public final int limitHorizontalToStart(int x) {
        RecyclerView.LayoutManager manager = getLayoutManager();
        if (manager == null || !manager.canScrollHorizontally()) {
            return 0;
        }
        View view = manager.getChildAt(0);
        int position = manager.getPosition(view);
        if (position == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            int offset = layoutParams.leftMargin;
            int delta = -(manager.getDecoratedLeft(view) - offset) + manager.getPaddingLeft();
            if (x > delta) {
                return delta;
            }
        }
        return x;
    }

    /**
     * Vertical twin of limitHorizontalToEnd, using height, bottom padding and bottom margin.
     */
    public final int limitVerticalToEnd(int y) {
        RecyclerView.LayoutManager manager = getLayoutManager();
        if (manager == null || !manager.canScrollVertically()) {
            return 0;
        }
        // limit the scrolling to not scroll beyond the last position
        View view = manager.getChildAt(manager.getChildCount() - 1);
        int position = manager.getPosition(view);
        if (position == manager.getItemCount() - 1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            int offset = layoutParams.bottomMargin;
            int delta = (manager.getHeight() - manager.getPaddingBottom()) - (manager.getDecoratedBottom(view) + offset);
            if (y < delta) {
                return delta;
            }
        }
        return y;
    }

    /**
     * Vertical twin of limitHorizontalToStart, using top padding and top margin.
     */
    public final int limitVerticalToStart(int y) {
        RecyclerView.LayoutManager manager = getLayoutManager();
        if (manager == null || !manager.canScrollVertically()) {
            return 0;
        }
        View view = manager.getChildAt(0);
        int position = manager.getPosition(view);
        if (position == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            int offset = layoutParams.topMargin;
            int delta = -(manager.getDecoratedTop(view) - offset) + manager.getPaddingTop();
            if (y > delta) {
                return delta;
            }
        }
        return y;
    }

    /**
     * Returns how far the view must move to sit in the box according to snapMode. snapPreference
     * is used only by the fallback.
     */
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (snapMode) {
            case START:
                // Example: box start 0, view start 300, startOffset 20 gives -280, leaving the
                // view's start 20 px inside the box.
                return (boxStart - viewStart) + startOffset;
            case END:
                // Example: box end 1000, view end 700, endOffset 20 gives 280, so the view ends at
                // 980.
                return (boxEnd - viewEnd) - endOffset;
            case CENTER:
                // Centres the view and ignores both offsets. A box of 0..1000 and a view of
                // 200..400 give 200, moving the view to 400..600.
                return (boxStart + (((boxEnd - boxStart) - (viewEnd - viewStart)) / 2)) - viewStart;
            case VISIBLE:
                // Moves the view only if one of its edges lies outside the box shrunk by the
                // offsets, checking the start side first. A view already inside gets 0.
                int dtStart = (boxStart - viewStart) + startOffset;
                if (dtStart > 0) {
                    return dtStart;
                }
                int dtEnd = (boxEnd - viewEnd) - endOffset;
                if (dtEnd < 0) {
                    return dtEnd;
                }
                return 0;
        }
        // Fallback to LinearSmoothScroller's preference-based fit for any snap mode not matched
        // above.
        return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
    }

    /**
     * Limits the scroll so that it never goes past the first or last item.
     */
    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        // The base class measures the view against the padded box through calculateDtToFit above;
        // the result is then clamped according to the snap mode.
        int dx = super.calculateDxToMakeVisible(view, snapPreference);
        // A zero movement needs no clamping and skips the layout lookups.
        if (dx == 0) return dx;
        switch (snapMode) {
            case START:
                // START pulls content toward the start, so the risk is a gap after the last item;
                // END has the opposite risk.
                dx = limitHorizontalToEnd(dx);
                break;
            case END:
                dx = limitHorizontalToStart(dx);
                break;
            // Positive dx moves content toward the end and could open a gap before item 0;
            // negative dx could open one after the last item. VISIBLE is not clamped.
            case CENTER:
                if (dx > 0) {
                    dx = limitHorizontalToStart(dx);
                } else {
                    dx = limitHorizontalToEnd(dx);
                }
                break;
        }
        return dx;
    }

    /**
     * Same clamping as calculateDxToMakeVisible, applied on the vertical axis.
     */
    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        int dy = super.calculateDyToMakeVisible(view, snapPreference);
        if (dy == 0) return dy;
        switch (snapMode) {
            case START:
                dy = limitVerticalToEnd(dy);
                break;
            case END:
                dy = limitVerticalToStart(dy);
                break;
            case CENTER:
                if (dy > 0) {
                    dy = limitVerticalToStart(dy);
                } else {
                    dy = limitVerticalToEnd(dy);
                }
                break;
        }
        return dy;
    }

    @Override
    public int calculateTimeForScrolling(int dx) {
        // Without a long-jump speed, the base class's per-pixel timing applies.
        if (speed == null || speed == UNSET_SPEED) {
            return super.calculateTimeForScrolling(dx);
        }
        // Scales the stored duration by this step's share of the estimated distance. With speed
        // (20000, 250), dx 10000 gives 125 ms. dx 50 gives 0.625, which truncates to 0, so a
        // non-positive result falls back to the base timing.
        float ratio = (float) dx / speed.distance;
        int time = (int) (speed.duration * ratio);
        return time > 0 ? time : super.calculateTimeForScrolling(dx);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Without a provider the method returns null, and the base scroller gets no seek
        // direction.
        if (scrollVectorProvider != null) {
            return scrollVectorProvider.computeScrollVectorForPosition(targetPosition);
        }
        return null;
    }

    /**
     * Calculates the speed of the scroller.
     * <p>
     * The distance to the target position is estimated from the average size of the
     * attached children along each scrollable axis. If that distance is larger than
     * {@link #MIN_DISTANCE_THRESHOLD}, a speed covering it within the snap duration
     * is used; otherwise {@link #UNSET_SPEED} is set.
     */
    public final void computeSpeed() {
        // Estimates only when children are attached, items exist and some axis scrolls. In every
        // case speed ends up non-null, via UNSET_SPEED if nothing else sets it.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null && layoutManager.getChildCount() > 0
                && layoutManager.getItemCount() > 0
                && (layoutManager.canScrollHorizontally() || layoutManager.canScrollVertically())) {

            // Distance is measured from the first attached child's adapter position to the target.
            int firstItem = layoutManager.getPosition(layoutManager.getChildAt(0));
            int itemCount = layoutManager.getChildCount();
            int totalWidth = 0;
            int totalHeight = 0;

            int dx = 0;
            int dy = 0;

            // Sizes are summed on both axes, but each axis is used only if it can scroll.
            for (int i = 0; i < itemCount; i++) {
                View view = layoutManager.getChildAt(i);
                totalWidth += view.getWidth();
                totalHeight += view.getHeight();
            }

            if (layoutManager.canScrollHorizontally()) {
                int averageWidth = totalWidth / itemCount;
                // Example: 10 children totalling 3000 px give an average of 300. With the first
                // child at 5 and the target at 105, the product is 300 × -100, so dx is 30000.
                int firstPos = averageWidth * (firstItem - getTargetPosition());
                dx = Math.abs(firstPos);
            }

            if (layoutManager.canScrollVertically()) {
                int averageHeight = totalHeight / itemCount;
                int firstPos = averageHeight * (firstItem - getTargetPosition());
                dy = Math.abs(firstPos);
            }

            // The two axes combine as a straight-line distance.
            int totalDistance = (int) Math.sqrt((double) dx * dx + (double) dy * dy);
            // Only jumps longer than the threshold get a fixed speed. For example, 30000 px with
            // snapDuration 250 paces each 10000 px at about 83 ms. A shorter jump leaves any
            // existing speed unchanged.
            if (totalDistance > MIN_DISTANCE_THRESHOLD) {
                speed = new ScrollSpeed(totalDistance, snapDuration);
            }
        }

        // Make sure that a speed is always configured, even if it's not that valid
        if (speed == null) speed = UNSET_SPEED;
    }

    public void setScrollVectorProvider(ScrollVectorProvider scrollVectorProvider) {
        this.scrollVectorProvider = scrollVectorProvider;
    }

    public void setSnapDuration(int duration) {
        this.snapDuration = duration;
    }

    public void setScrollDuration(int duration) {
        this.scrollDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setEndOffset(int offset) {
        this.endOffset = offset;
    }

    public void setStartOffset(int offset) {
        this.startOffset = offset;
    }

    public void setSnapMode(SnapType mode) {
        this.snapMode = mode;
    }

    @Override
    public void onSeekTargetStep(int dx, int dy, RecyclerView.State state, Action action) {
        // Computes the speed lazily on the first seek step, once children are attached. After that
        // speed is non-null, so this call does not repeat.
        if (speed == null) computeSpeed();
        super.onSeekTargetStep(dx, dy, state, action);
    }

    @Override
    public void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        // The calculate methods return the view's movement, and the action takes the scroll
        // amount, which has the opposite sign. Hence both values are negated before the update,
        // which always uses scrollDuration whatever the distance.
        int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
        int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());

        // Negate for the appropriate action
        dx = -dx;
        dy = -dy;

        action.update(dx, dy, scrollDuration, interpolator);
    }

    /**
     * Gives the direction toward an adapter position during the seek phase.
     */
    public interface ScrollVectorProvider {
        PointF computeScrollVectorForPosition(int targetPosition);
    }

    /**
     * A class representing the speed of the scroller based on the given distance
     */
    public static class ScrollSpeed {
        /**
         * Pixels covered in duration milliseconds; calculateTimeForScrolling divides by this
         * value.
         */
        public final float distance;
        public final float duration;

        public ScrollSpeed(float distance, float duration) {
            this.distance = distance;
            this.duration = duration;
        }
    }

    /**
     * A builder class for {@link SnapSmoothScroller}
     */
    public static class Builder {

        /**
         * In build, a null provider, mode or interpolator, or a negative duration (default -1),
         * keeps the scroller's own default. Offsets and the target position are always copied.
         */
        public ScrollVectorProvider scrollVectorProvider;
        public int scrollDuration = -1;
        public Interpolator interpolator;
        public int snapDuration = -1;
        public int startOffset;
        public int targetPosition;
        public int endOffset;

        public SnapType snapMode;

        public SnapSmoothScroller build(Context context) {

            SnapSmoothScroller scroller = new SnapSmoothScroller(context);
            // The target position is 0 unless setTargetPosition was called.
            scroller.setTargetPosition(targetPosition);

            if (scrollVectorProvider != null) {
                scroller.setScrollVectorProvider(scrollVectorProvider);
            }

            if (snapMode != null) {
                scroller.setSnapMode(snapMode);
            }

            if (scrollDuration >= 0) {
                scroller.setScrollDuration(scrollDuration);
            }

            if (interpolator != null) {
                scroller.setInterpolator(interpolator);
            }

            if (snapDuration >= 0) {
                scroller.setSnapDuration(snapDuration);
            }

            scroller.setStartOffset(startOffset);
            scroller.setEndOffset(endOffset);

            return scroller;
        }

        public Builder setTargetPosition(int targetPosition) {
            this.targetPosition = targetPosition;
            return this;
        }

        public Builder setScrollVectorProvider(ScrollVectorProvider provider) {
            scrollVectorProvider = provider;
            return this;
        }

        public Builder setSnapDuration(int duration) {
            this.snapDuration = duration;
            return this;
        }

        public Builder setScrollDuration(int duration) {
            this.scrollDuration = duration;
            return this;
        }

        public Builder setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        /**
         * Applies one value to both the start and end offsets.
         */
        public Builder setOffsets(int startOffset) {
            this.startOffset = startOffset;
            this.endOffset = startOffset;
            return this;
        }

        public Builder setEndOffset(int endOffset) {
            this.endOffset = endOffset;
            return this;
        }

        public Builder setStartOffset(int startOffset) {
            this.startOffset = startOffset;
            return this;
        }

        public Builder setSnapMode(SnapType mode) {
            this.snapMode = mode;
            return this;
        }
    }

}
