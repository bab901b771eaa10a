package com.fenravan.sdk.ads;

/**
 * The visibility check DelayedScrollListener posts after the tracker's delay.
 */
public final class DelayedCheckTask implements Runnable {
    public final ViewabilityTracker tracker;

    public DelayedCheckTask(ViewabilityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        tracker.delayedTask = null;
        tracker.checkVisibility();
    }
}
