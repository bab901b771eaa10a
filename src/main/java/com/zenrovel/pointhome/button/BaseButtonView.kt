/*
 * Gives binding-backed frame-layout buttons a press effect by scaling the whole view up on touch
 * down and back on release or cancel.
 */
package com.zenrovel.pointhome.button

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewbinding.ViewBinding
import com.zenrovel.pointhome.view.BaseFrameLayout

@SuppressLint("ClickableViewAccessibility")
internal abstract class BaseButtonView<B : ViewBinding>(context: Context, attrs: AttributeSet? = null) : BaseFrameLayout<B>(context, attrs) {

    init {
        // Slightly enlarge the button while it is pressed
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                this.scaleX = 1.025f
                this.scaleY = 1.025f
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                this.scaleX = 1f
                this.scaleY = 1f
            }
            // Returning false leaves the touch unconsumed, so normal click handling still runs
            // after the scale change.
            false
        }
    }

}
