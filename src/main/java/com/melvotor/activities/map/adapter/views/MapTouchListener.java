/*
 * A touch listener whose onTouch returns ExtensionKt.handleEditTextTouch for the view and event.
 * That result decides whether Android treats the touch as consumed.
 */
package com.melvotor.activities.map.adapter.views;

import android.view.MotionEvent;
import android.view.View;

public final class MapTouchListener implements View.OnTouchListener {
    public MapTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return ExtensionKt.handleEditTextTouch(view, motionEvent);
    }

    public MapTouchListener(int ignored) {
    }
}
