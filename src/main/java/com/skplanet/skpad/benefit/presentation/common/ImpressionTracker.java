/*
 * Turns visibility changes from a VisibilityTracker into one impression callback per view until
 * reset. It registers itself as a visibility listener and keeps an impressed flag, so later
 * visible events are ignored. reset clears the flag and reports again at once if the view is
 * currently visible.
 */
package com.skplanet.skpad.benefit.presentation.common;

import android.view.View;

public class ImpressionTracker implements VisibilityTracker.OnVisibilityChangeListener {

    public interface OnImpressListener {
        void onImpress(View view);
    }

    private final View view;
    private final VisibilityTracker visibilityTracker;
    private final OnImpressListener listener;
    private boolean impressed;

    /**
     * The default threshold of 0.5 means at least half of the view's area must be on screen.
     */
    public ImpressionTracker(View view, OnImpressListener listener) {
        this(view, 0.5f, listener);
    }

    public ImpressionTracker(View view, float threshold, OnImpressListener listener) {
        this(view, threshold, 1.0f, 1.0f, listener);
    }

    public ImpressionTracker(View view, float threshold, float widthScale, float heightScale, OnImpressListener listener) {
        this(view, new VisibilityTracker(view, threshold, widthScale, heightScale), listener);
    }

    public ImpressionTracker(View view, VisibilityTracker visibilityTracker, OnImpressListener listener) {
        this.view = view;
        this.visibilityTracker = visibilityTracker;
        this.listener = listener;

        visibilityTracker.addOnVisibilityChangeListener(this);

        // Because reset runs here, a view that is already visible at construction fires onImpress
        // before the constructor returns.
        reset();
    }

    private void notifyImpress() {
        impressed = true;
        listener.onImpress(view);
    }

    /**
     * Only stops the visibility tracker; the impressed flag keeps its value.
     */
    public void destroy() {
        visibilityTracker.destroy();
    }

    public boolean isImpressed() {
        return impressed;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible && !impressed) {
            notifyImpress();
        }
    }

    public void reset() {
        impressed = false;
        if (visibilityTracker.isVisible()) {
            notifyImpress();
        }
    }
}
