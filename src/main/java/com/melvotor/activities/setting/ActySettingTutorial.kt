package com.melvotor.activities.setting

import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup

/**
 * Gives this view and every descendant the same detector. The detector's return value decides
 * whether each touch is consumed.
 */
fun View.attachGestureListener(gestureDetector: GestureDetector) {
    if (this is ViewGroup) {
        for (i in 0 until this.childCount) {
            val child = this.getChildAt(i)
            child.attachGestureListener(gestureDetector)
        }
    }

    this.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
}
