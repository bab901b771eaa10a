package com.melvotor.activities.search;

import android.view.MotionEvent;
import android.view.View;

/**
 * Callback for touch events on the resizer area view.
 */
public interface TWFragMapList$OnResizerTouchListener {
    public boolean onResizerTouch(View resizerArea, MotionEvent event);
}
