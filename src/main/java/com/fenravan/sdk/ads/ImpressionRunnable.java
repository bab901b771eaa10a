/*
 * Reports an impression only when a callback is set, the tracker marks the view viewable and the
 * app is in the foreground. It then ends the tracker's impression check in every case.
 */
package com.fenravan.sdk.ads;

public final class ImpressionRunnable implements Runnable {
    public final ViewabilityTracker tracker;

    public ImpressionRunnable(ViewabilityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        ViewabilityTracker tracker = this.tracker;
        if (tracker.callback != null && tracker.isViewable && AdUtils.isAppForeground(tracker.context)) {
            tracker.callback.impression();
        }

        this.tracker.finishImpressionCheck();
    }
}
