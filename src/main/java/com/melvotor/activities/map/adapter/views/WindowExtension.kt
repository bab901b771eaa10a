package com.melvotor.activities.map.adapter.views

import android.app.Activity
import android.os.SystemClock
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.melvotor.utils.DebouncedClickListener
import com.pritabex.melvotor.PointSaveActivity

/**
 * Shared by every activity, so a click in one screen also delays the next click in another.
 */
private var lastActivityClickTime = 0L

/**
 * False while the activity is finishing or already destroyed, when its views and dialogs must no
 * longer be used.
 */
fun Activity.isUsable(): Boolean {
    return !isFinishing && !isDestroyed
}

/**
 * True when at least DebouncedClickListener.DEFAULT_INTERVAL_MS passed since the last accepted
 * click; an accepted click restarts the interval.
 */
fun Activity.checkClickInterval(): Boolean {
    val now = SystemClock.elapsedRealtime()
    if (now - lastActivityClickTime < DebouncedClickListener.DEFAULT_INTERVAL_MS) return false
    lastActivityClickTime = now
    return true
}

/**
 * True when the window reports system bars over this view's window (edge-to-edge). A view not yet
 * attached has no insets and gives false.
 */
fun View.hasSystemInsets(): Boolean {
    val insets = ViewCompat.getRootWindowInsets(this) ?: return false
    return insets.getInsets(WindowInsetsCompat.Type.systemBars()) != Insets.NONE
}

/**
 * Pads the view by the system bars (and keyboard) whenever insets are dispatched to it, as
 * PointSaveActivity does for inset_container.
 */
fun View.applyInsetsPadding() {
    ViewCompat.setOnApplyWindowInsetsListener(this, PointSaveActivity::applyInsetsPadding)
}
