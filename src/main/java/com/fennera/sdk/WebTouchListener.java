/*
 * Touch listener for the ad WebView that consumes move events, so the page cannot scroll or drag
 * while taps still reach it.
 */
package com.fennera.sdk;

import android.view.MotionEvent;
import android.view.View;

class WebTouchListener implements View.OnTouchListener {
    final WebSetupTask task;

    public WebTouchListener(WebSetupTask task) {
        this.task = task;
    }

    @Override
    public boolean onTouch(View v, MotionEvent m) {
        return (m.getAction() == MotionEvent.ACTION_MOVE);
    }
}
