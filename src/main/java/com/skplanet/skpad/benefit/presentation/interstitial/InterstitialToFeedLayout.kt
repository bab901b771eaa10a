/*
 * Link bar for the interstitial screen. It inflates its own layout into itself at construction,
 * then tints the navigation icon and the title text with the theme's primary color.
 */
package com.skplanet.skpad.benefit.presentation.interstitial

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.skplanet.skpad.benefit.presentation.SKPAdTheme

class InterstitialToFeedLayout @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the root attaches the layout to this LinearLayout, and the call returns this
     * rather than a separate child.
     */
    private val rootView: View = inflate(context, R.layout.skpad_view_interstitial_ad_link, this)

    private val navigationIcon: ImageView = rootView.findViewById(R.id.navigationIcon)
    private val navigationTitleText: TextView = rootView.findViewById(R.id.navigationTitleText)

    /**
     * Kotlin runs initializers in the order they are written, so this block runs after both view
     * lookups above have completed.
     */
    init {
        applyThemeColor()
    }

    private fun applyThemeColor() {
        val color = SKPAdTheme().getSKPAdColorPrimary(context)
        // The drawable is wrapped and mutated before tinting, so the tint does not spread to other
        // views that share the same drawable state.
        val backArrow = DrawableCompat.wrap(navigationIcon.drawable).mutate().apply {
            DrawableCompat.setTintMode(this, PorterDuff.Mode.SRC_ATOP)
            DrawableCompat.setTint(this, color)
        }
        navigationTitleText.setTextColor(color)
    }
}
