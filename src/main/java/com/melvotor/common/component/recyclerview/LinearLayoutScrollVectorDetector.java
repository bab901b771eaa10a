/*
 * Adapts a LinearLayoutManager to SnapSmoothScroller's scroll-vector interface, so the scroller
 * can ask which direction leads toward a target adapter position.
 */
package com.melvotor.common.component.recyclerview;

import android.graphics.PointF;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Implement {@link SnapSmoothScroller.ScrollVectorProvider} for {@link LinearLayoutManager} by
 * simply calling {@link LinearLayoutManager#computeScrollVectorForPosition(int)}.
 */
public class LinearLayoutScrollVectorDetector implements SnapSmoothScroller.ScrollVectorProvider {

    private LinearLayoutManager layoutManager;

    public LinearLayoutScrollVectorDetector(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }
}
