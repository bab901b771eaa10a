package com.melvotor.common.component.recyclerview;

import android.content.Context;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link LinearLayoutManager} whose smooth scrolls go through a {@link SnapSmoothScroller}
 * built from the settings of {@link SnappyLayoutManager}, so the target item ends up at the
 * snapped place (start, end, center or just visible) with the given paddings and durations.
 */
public class SnappyLinearLayoutManager extends LinearLayoutManager implements SnappyLayoutManager {

    private final SnapSmoothScroller.Builder builder = new SnapSmoothScroller.Builder();

    public SnappyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void setSnapType(SnapType snapType) {
        builder.setSnapMode(snapType);
    }

    @Override
    public void setSnapPaddingStart(int padding) {
        builder.setStartOffset(padding);
    }

    @Override
    public void setSnapPaddingEnd(int padding) {
        builder.setEndOffset(padding);
    }

    @Override
    public void setSnapPadding(int padding) {
        builder.setOffsets(padding);
    }

    @Override
    public void setSeekDuration(int duration) {
        builder.setScrollDuration(duration);
    }

    @Override
    public void setSnapDuration(int duration) {
        builder.setSnapDuration(duration);
    }

    @Override
    public void setSnapInterpolator(Interpolator interpolator) {
        builder.setInterpolator(interpolator);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        SnapSmoothScroller scroller = builder
                .setTargetPosition(position)
                .setScrollVectorProvider(new LinearLayoutScrollVectorDetector(this))
                .build(recyclerView.getContext());
        startSmoothScroll(scroller);
    }
}
