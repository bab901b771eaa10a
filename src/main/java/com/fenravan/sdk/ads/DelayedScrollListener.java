/*
 * Runs a ViewabilityTracker's visibility check on each scroll, either at once or after the
 * tracker's delay through its handler.
 */
package com.fenravan.sdk.ads;

import android.os.Handler;
import android.view.ViewTreeObserver;

import com.velviria.common.Logger;

public final class DelayedScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ViewabilityTracker tracker;

    public DelayedScrollListener(ViewabilityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onScrollChanged() {
        ViewabilityTracker tracker = this.tracker;
        // A null checkView ends tracking, so the listener stops the tracker instead of checking.
        if (tracker.checkView == null) {
            Logger.trace("va visibleCheck if(checkView != null && checkView.getParent() != null){ else");
            tracker.stopVisibilityCheck();
            return;
        }

        long delay = tracker.delay;
        if (delay == 0) {
            tracker.checkVisibility();
        } else {
            Handler handler = tracker.handler;
            if (handler != null) {
                // Each scroll posts a fresh task and stores it as the tracker's delayedTask. With
                // no handler, a delayed check is skipped.
                DelayedCheckTask task = new DelayedCheckTask(tracker);
                tracker.delayedTask = task;
                handler.postDelayed(task, delay);
            }
        }
    }
}
