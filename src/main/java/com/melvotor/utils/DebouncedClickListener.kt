/*
 * Wraps a click listener and drops clicks that arrive within intervalMs of the last click it
 * passed on.
 */
package com.melvotor.utils

import android.os.SystemClock
import android.view.View
import android.view.View.OnClickListener

class DebouncedClickListener internal constructor(
    private val intervalMs: Long = DEFAULT_INTERVAL_MS
) : OnClickListener {

    private var lastClickTime = 0L

    /**
     * Both public constructors set this, but the internal one leaves it unset, so a click before
     * it is assigned throws.
     */
    lateinit var listener: OnClickListener

    constructor(listener: OnClickListener, intervalMs: Long = DEFAULT_INTERVAL_MS) : this(intervalMs) {
        this.listener = listener
    }

    constructor(listener: (view: View) -> Unit, intervalMs: Long = DEFAULT_INTERVAL_MS): this(intervalMs) {
        this.listener = OnClickListener { t -> listener.invoke(t) }
    }

    override fun onClick(v: View?) {
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMs) return
        // Only accepted clicks reset the timer. With 500 ms, clicks at 1000, 1300 and 1600 ms pass
        // the first and third.
        lastClickTime = SystemClock.elapsedRealtime()

        listener.onClick(v)
    }

    companion object {
        const val DEFAULT_INTERVAL_MS = 500L
    }
}
