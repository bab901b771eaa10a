/*
 * Sends each touch event on a view to a GestureDetector and returns its result, so the view
 * consumes the touch only when the detector handled it.
 */
package com.melvotor.activities.setting;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureTouchListener(GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return this.detector.onTouchEvent(event);
    }
}
