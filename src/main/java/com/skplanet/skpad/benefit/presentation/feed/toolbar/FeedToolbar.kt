/*
 * A FrameLayout that inflates the default feed toolbar layout into itself and offers setters for
 * its icon, icon tint, title text and color, and a row of right-hand menu buttons. The child views
 * are looked up once during construction, so the layout must contain textTitle, imageIcon and
 * toolbarRightMenuLayout.
 */
package com.skplanet.skpad.benefit.presentation.feed.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.widget.ImageViewCompat
import com.skplanet.skpad.benefit.presentation.feed.R
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter.layout.MenuLayout

class FeedToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * With this view passed as root, inflate attaches the layout's children and returns this
     * FrameLayout itself.
     */
    private val rootView: View = inflate(context, R.layout.skpad_view_feed_toolbar_default, this)
    private val titleView: TextView = rootView.findViewById(R.id.textTitle)
    private val iconView: ImageView = rootView.findViewById(R.id.imageIcon)
    private val rightMenuLayout: LinearLayout = rootView.findViewById(R.id.toolbarRightMenuLayout)

    fun addRightMenuButton(menuLayout: MenuLayout) {
        // Appends after any existing buttons, with no check for duplicates.
        rightMenuLayout.addView(menuLayout)
    }

    fun setIconResource(@DrawableRes iconRes: Int) {
        iconView.setImageResource(iconRes)
        // Forces the icon visible, whatever its visibility was in the layout.
        iconView.visibility = View.VISIBLE
    }

    fun setIconTint(@ColorInt color: Int) {
        // A single-color ColorStateList applies the same tint in every view state.
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(color))
    }

    fun setTitle(text: String) {
        titleView.text = text
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }
}
