package com.eltetec.offerwall.contact;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes on one click and drops any further click that comes within a
 * second of it, so a double tap opens a screen or link only once.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000L;
    private long lastClickTime = 0L;

    public abstract void onSafeClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }
}
