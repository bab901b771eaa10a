/*
 * Hosts a social media login screen and rearranges its layout in code to match the device
 * orientation. When the view is attached, it may first rescale its children for low resolution
 * screens and then applies the orientation layout. Every later configuration change applies that
 * layout again. The layout pass edits three nested ConstraintLayouts through ConstraintSet: it
 * clones the current constraints, changes widths, biases, links and margins, and writes them back.
 */
package com.melvotor.activities.mymenu

import android.content.Context
import android.content.res.Configuration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import android.util.AttributeSet
import android.view.View

import com.melvotor.activities.map.adapter.views.DIP2PX
import com.melvotor.activities.map.adapter.views.isLowResolution
import com.melvotor.activities.map.adapter.views.reSizeRatio
import com.melvotor.activities.map.adapter.views.reSizeView
import com.pritabex.melvotor.R

import air.component.NaviTextView

/**
 * JvmOverloads generates the one-, two- and three-argument constructors used when the view is
 * built from code or inflated from XML.
 */
class SocialMediaLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On low resolution screens each direct child is rescaled with reSizeRatio, except
        // progressArea, which is passed a ratio of 1f.
        if (isLowResolution()) {
            (0 until childCount).forEach {
                val view = getChildAt(it)
                view.reSizeView(if (view == findViewById<View>(R.id.progressArea)) 1f else reSizeRatio())
            }
        }

        // This runs on every attach, after any rescaling, using the orientation current at that
        // moment.
        updateLayoutForOrientation(resources.configuration.orientation)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration skips the relayout, and super has already been called by this
        // point.
        newConfig ?: return
        updateLayoutForOrientation(newConfig.orientation)
    }

    /**
     * Portrait stacks the three sections at full width. Any other orientation value, landscape
     * included, sets each of them to half the parent's width.
     */
    private fun updateLayoutForOrientation(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ConstraintSet().apply {
                // Cloning copies the current constraints of clScrollContentsView's children, so
                // applyTo writes back only the settings changed below. Each cast throws if its
                // view is missing or is not of that type.
                clone(findViewById(R.id.clScrollContentsView) as ConstraintLayout)
                constrainPercentWidth((findViewById(R.id.clDescription) as ConstraintLayout).id, 1f)
                constrainPercentWidth((findViewById(R.id.clTWLogin) as ConstraintLayout).id, 1f)
                constrainPercentWidth((findViewById(R.id.clLegacyLogin) as ConstraintLayout).id, 1f)
                setVerticalBias((findViewById(R.id.clDescription) as ConstraintLayout).id, 0f)
                // Clearing the description's bottom link and giving it a zero bias keeps it at the
                // top, so clTWLogin can then sit below it with a DIP2PX(20) gap.
                clear((findViewById(R.id.clDescription) as ConstraintLayout).id, ConstraintSet.BOTTOM)
                connect((findViewById(R.id.clTWLogin) as ConstraintLayout).id, ConstraintSet.TOP, (findViewById(R.id.clDescription) as ConstraintLayout).id, ConstraintSet.BOTTOM, DIP2PX(20, this@SocialMediaLoginView))
                setVerticalBias((findViewById(R.id.clTWLogin) as ConstraintLayout).id, 0f)
                applyTo(findViewById(R.id.clScrollContentsView))
            }

            // Portrait puts DIP2PX(20) above the subtitle and DIP2PX(40) above the login row.
            // Landscape swaps these to 40 and 20.
            ConstraintSet().apply {
                clone(findViewById(R.id.clDescription) as ConstraintLayout)
                setMargin((findViewById(R.id.tvDescriptionSubTitle) as NaviTextView).id, ConstraintSet.TOP, DIP2PX(20, this@SocialMediaLoginView))
                applyTo(findViewById(R.id.clDescription))
            }

            ConstraintSet().apply {
                clone(findViewById(R.id.clTWLogin) as ConstraintLayout)
                setMargin((findViewById(R.id.rlSocialLoginTW) as ConstraintLayout).id, ConstraintSet.TOP, DIP2PX(40, this@SocialMediaLoginView))
                applyTo(findViewById(R.id.clTWLogin))
            }
        } else {
            ConstraintSet().apply {
                clone(findViewById(R.id.clScrollContentsView) as ConstraintLayout)
                constrainPercentWidth((findViewById(R.id.clDescription) as ConstraintLayout).id, 0.5f)
                constrainPercentWidth((findViewById(R.id.clTWLogin) as ConstraintLayout).id, 0.5f)
                constrainPercentWidth((findViewById(R.id.clLegacyLogin) as ConstraintLayout).id, 0.5f)
                // In landscape the login block is linked to the parent's top instead of to the
                // description, with a DIP2PX(30) margin, and it is given a 0.3 vertical bias.
                connect((findViewById(R.id.clTWLogin) as ConstraintLayout).id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DIP2PX(30, this@SocialMediaLoginView))
                setVerticalBias((findViewById(R.id.clTWLogin) as ConstraintLayout).id, 0.3f)
                applyTo(findViewById(R.id.clScrollContentsView))
            }

            DIP2PX(20, this)
            // Each ConstraintSet here clones and applies to the same layout it edits, so the
            // changes stay inside that layout's own children.
            ConstraintSet().apply {
                clone(findViewById(R.id.clDescription) as ConstraintLayout)
                setMargin((findViewById(R.id.tvDescriptionSubTitle) as NaviTextView).id, ConstraintSet.TOP, DIP2PX(40, this@SocialMediaLoginView))
                applyTo(findViewById(R.id.clDescription))
            }

            ConstraintSet().apply {
                clone(findViewById(R.id.clTWLogin) as ConstraintLayout)
                setMargin((findViewById(R.id.rlSocialLoginTW) as ConstraintLayout).id, ConstraintSet.TOP, DIP2PX(20, this@SocialMediaLoginView))
                applyTo(findViewById(R.id.clTWLogin))
            }
        }
    }
}
