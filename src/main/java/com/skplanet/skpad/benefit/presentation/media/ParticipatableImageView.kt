/*
 * Adds the custom participated state to the image's drawable state, so a state-list drawable can
 * show a different picture once participated is true.
 */
package com.skplanet.skpad.benefit.presentation.media

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.skplanet.skpad.benefit.nativead.R

internal class ParticipatableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val participatedStates: IntArray =
        intArrayOf(R.attr.skpad_state_participated)

    /**
     * Refreshes the drawable state only when the value changes.
     */
    var participated: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                refreshDrawableState()
            }
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray? {
        // Asks for one extra slot so mergeDrawableStates has room for the participated attribute.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (participated) {
            View.mergeDrawableStates(drawableState, participatedStates)
        }
        return drawableState
    }
}
