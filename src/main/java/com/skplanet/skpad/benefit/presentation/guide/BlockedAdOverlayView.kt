/*
 * Overlay that inflates the blocked-ad layout into itself and is visible from creation; it holds
 * no ad data and sets no click handlers.
 */
package com.skplanet.skpad.benefit.presentation.guide

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.skplanet.skpad.benefit.nativead.R

class BlockedAdOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val contentView = inflate(context, R.layout.skpad_view_block_ad_overlay, this)

    init {
        visibility = VISIBLE
    }
}
