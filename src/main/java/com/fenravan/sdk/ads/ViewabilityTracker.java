/*
 * Measures how much of one view is on screen, and while at least VIEWABLE_PERCENT of it stays
 * visible with the app in the foreground, keeps one delayed impression task pending on the main
 * thread. startVisibilityCheck hooks a scroll listener into the view's tree and measures once;
 * after the delay, DelayedCheckTask calls checkVisibility again, which posts or cancels the
 * impression task. stopVisibilityCheck cancels both pending tasks and unhooks the listener, and
 * finishImpressionCheck calls it once the ad was viewable.
 */
package com.fenravan.sdk.ads;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.velviria.common.Logger;

/**
 * Watches an ad view while the page scrolls (DelayedScrollListener) and counts an impression
 * (ImpressionRunnable) once at least half of it has stayed in sight for a second.
 */
public final class ViewabilityTracker {
    public static final int VIEWABLE_PERCENT = 50;
    public static final long IMPRESSION_TIME = 1000L;

    public final Context context;
    public final long delay;
    public ImpressionCallback callback;
    public View checkView;
    /**
     * Bound to the main looper, so both posted tasks run on the UI thread, where the view can be
     * measured.
     */
    public Handler handler;
    public DelayedCheckTask delayedTask;
    public ImpressionRunnable impressionTask;
    public DelayedScrollListener scrollListener;
    public ViewTreeObserver viewTreeObserver;
    public boolean isViewable = false;

    public ViewabilityTracker(Context context, long delay) {
        this.context = context;
        this.delay = delay;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final void startVisibilityCheck(View view) {
        Logger.d("va start");
        checkView = view;
        // A null view leaves nothing to watch, so any earlier watch is torn down instead.
        if (checkView == null) {
            stopVisibilityCheck();
            return;
        }
        viewTreeObserver = checkView.getViewTreeObserver();
        scrollListener = new DelayedScrollListener(this);
        viewTreeObserver.addOnScrollChangedListener(scrollListener);
        checkVisibility();
    }

    public final void checkVisibility() {
        int percent = 0;
        if (checkView != null && checkView.getParent() != null && checkView.isShown()
                && checkView.getWidth() > 0 && checkView.getHeight() > 0) {
            Rect visibleRect = new Rect();
            if (checkView.getGlobalVisibleRect(visibleRect)) {
                double visiblePx = (double) visibleRect.width() * visibleRect.height();
                double totalPx = (double) checkView.getWidth() * checkView.getHeight();
                // The share of the view's area on screen, truncated: a 200x100 view showing 200x60
                // gives 12000/20000, so 60 percent; 49.9 would become 49 and miss the 50
                // threshold.
                percent = (int) (100.0 * visiblePx / totalPx);
            }
        }
        Logger.trace("va visibleCheck percent : " + percent);

        isViewable = percent >= VIEWABLE_PERCENT && AdUtils.isAppForeground(context);
        if (isViewable) {
            // A task that is already pending is left alone, so the second in sight counts from the
            // first viewable check rather than restarting on every scroll.
            if (impressionTask == null && handler != null) {
                impressionTask = new ImpressionRunnable(this);
                handler.postDelayed(impressionTask, IMPRESSION_TIME);
            }
        } else if (impressionTask != null && handler != null) {
            // Dropping out of sight cancels the wait, so the next viewable check starts a full
            // second again.
            handler.removeCallbacks(impressionTask);
            impressionTask = null;
        }
    }

    /**
     * Ends the pending impression check; once the ad was seen, watching stops.
     */
    public final void finishImpressionCheck() {
        impressionTask = null;
        if (isViewable) {
            stopVisibilityCheck();
        }
    }

    public final void stopVisibilityCheck() {
        Logger.d("va stop");
        if (handler != null) {
            if (delayedTask != null) {
                handler.removeCallbacks(delayedTask);
                delayedTask = null;
            }
            if (impressionTask != null) {
                handler.removeCallbacks(impressionTask);
                impressionTask = null;
            }
        }
        if (checkView != null && scrollListener != null) {
            // The observer is fetched from the view again, because the one stored at start may no
            // longer be alive.
            checkView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        scrollListener = null;
        viewTreeObserver = null;
    }
}
