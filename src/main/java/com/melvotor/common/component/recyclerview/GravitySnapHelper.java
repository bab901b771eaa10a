package com.melvotor.common.component.recyclerview;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * A {@link LinearSnapHelper} that delegates snapping to a {@link GravityDelegate}.
 */
public class GravitySnapHelper extends LinearSnapHelper {
    /**
     * Holds all snapping logic; this class only forwards LinearSnapHelper callbacks to it.
     */
    protected GravityDelegate delegate;

    /**
     * Last-item snapping is off and no snap listener is set.
     */
    public GravitySnapHelper(int gravity) {
        this(gravity, false, null);
    }

    /**
     * @param enableLastItemSnap Should the last item of the list be able to snap.
     */
    public GravitySnapHelper(int gravity, boolean enableLastItemSnap) {
        this(gravity, enableLastItemSnap, null);
    }

    /**
     * @param enableLastItemSnap Should the last item of the list be able to snap.
     * @param listener         Callback for views being snapped to.
     */
    public GravitySnapHelper(int gravity, boolean enableLastItemSnap,
                             GravitySnapHelper$SnapListener listener) {
        // The delegate is created only here, so gravity stays fixed for the lifetime of this
        // helper.
        delegate = new GravityDelegate(gravity, enableLastItemSnap, listener);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Attach the delegate first. Attaching the superclass can snap right away, which calls
        // back into findSnapView on the delegate.
        delegate.attachToRecyclerView(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager,
                                              View targetView) {
        // The delegate's x/y distance pair is returned unchanged.
        return delegate.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return delegate.findSnapView(layoutManager);
    }

    /**
     * Enable or disable snapping the last item of the RecyclerView.
     * @param enable True to switch on snapping the last item of the RecyclerView.
     */
    public void enableLastItemSnap(boolean enable) {
        delegate.enableLastItemSnap(enable);
    }
}
