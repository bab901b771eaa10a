package com.zenrovel.pointhome.button

import android.graphics.PointF

/**
 * What FloatingViewHolder reports while the button is touched: click, drag start, move, release,
 * entering/leaving/dropping on the exit view, and the end of the docking animation. Every callback
 * does nothing here, so a listener overrides only those it needs.
 */
abstract class IFloatingViewCallback {
    open fun actionStart(position: PointF) {}
    open fun actionMove(position: PointF) {}
    open fun actionDropEnter() {}
    open fun actionDropOver() {}
    open fun actionDropExit() {}
    open fun actionRelease(position: PointF) {}
    open fun actionClick() {}
    open fun actionFinished(position: PointF) {}
}
