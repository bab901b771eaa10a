/*
 * View helpers that change visibility only when it differs from the current state, pass drawable
 * ids to a TextView, and attach a click listener that ignores taps inside a time window.
 */
package com.zenrovel.pointhome.core.utils

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes

internal object ViewExtension {

    fun setVisible(view: View) {
        // Returning early avoids assigning a visibility the view already has.
        if (view.visibility == View.VISIBLE) return
        view.visibility = View.VISIBLE
    }

    fun setGone(view: View) {
        if (view.visibility == View.GONE) return
        view.visibility = View.GONE
    }

    fun setInvisible(view: View) {
        if (view.visibility == View.INVISIBLE) return
        view.visibility = View.INVISIBLE
    }

    fun compoundDrawablesWithIntrinsicBounds(
        view: TextView,
        @DrawableRes left: Int = 0, @DrawableRes top: Int = 0, @DrawableRes right: Int = 0, @DrawableRes bottom: Int = 0
    ) {
        // A resource id of 0 leaves that side without a drawable.
        view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    /**
     * false maps to GONE, which frees layout space; toInVisible maps false to INVISIBLE, which
     * keeps it.
     */
    fun toVisible(view: View, visible: Boolean) {
        if (visible && view.visibility == View.VISIBLE) return
        if (!visible && view.visibility == View.GONE) return
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun toInVisible(view: View, visible: Boolean) {
        if (visible && view.visibility == View.VISIBLE) return
        if (!visible && view.visibility == View.INVISIBLE) return
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Each listener keeps its own lastClickTime starting at 0. With the default 500 ms, a click at
     * 10,000 runs the action, one at 10,300 is ignored, and one at 10,600 runs. The time is
     * recorded after action returns, and ignored clicks do not reset it.
     */
    fun setOnClickWithDebounce(view: View, debounceTime: Long = 500L, action: () -> Unit) {
        view.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
                else action()
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }
}
