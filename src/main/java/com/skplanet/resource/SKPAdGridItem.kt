package com.skplanet.resource

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.skplanet.lib.SKPAdLog

/**
 * SKPAdGridItem is a class representing an item in a grid.
 */
class SKPAdGridItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The constants for SKPAdGridItem
     */
    companion object {
        private const val logTag = "SKPAdGridItem"
        private const val androidNamespace = "http://schemas.android.com/apk/res/android"
    }

    private var backgroundDrawable: Drawable? = null
    private val horizontalPadding = resources.getDimensionPixelSize(R.dimen.skpad_grid_item_padding_horizontal)
    private val verticalPadding = resources.getDimensionPixelSize(R.dimen.skpad_grid_item_padding_vertical)

    private val backgroundView: ImageView
    private val titleView: TextView
    private val iconView: ImageView

    @ColorInt private var textColor: Int = 0

    @ColorInt private var selectedBackgroundColor: Int = 0


    init {
        // The layout is inflated into this view, so findViewById below finds its children.
        inflate(context, R.layout.skpad_view_grid_item, this)

        // Only logs; one warning at most, with background checked before padding and padding
        // before textAppearance.
        warnOnManagedAttributes(attrs)

        backgroundView = findViewById(R.id.skpadGridItemBackground)
        titleView = findViewById(R.id.skpadGridItemTitle)
        iconView = findViewById(R.id.skpadGridItemIcon)

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.SKPAdGridItem, 0, 0)
        try {
            // The title is set only when the attribute exists; otherwise the layout's text stays.
            a.getString(R.styleable.SKPAdGridItem_skpad_grid_item_title)?.let { setText(it) }
            // Falls back to the check icon when the layout gives none.
            setIcon(a.getResourceId(R.styleable.SKPAdGridItem_skpad_grid_item_icon_src, R.drawable.skpad_ic_check))
            // Read as a resource reference; a literal color value in the layout is not a reference
            // and falls back to the default resource.
            textColor = ContextCompat.getColor(context, a.getResourceId(R.styleable.SKPAdGridItem_skpad_grid_item_text_color, R.color.skpad_grid_item_text_color_default))
            selectedBackgroundColor = ContextCompat.getColor(context, a.getResourceId(R.styleable.SKPAdGridItem_skpad_grid_item_bg_color, R.color.skpad_grid_item_bg_color_default))
        } finally {
            a.recycle()
        }

        titleView.setTextColor(textColor)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        isClickable = true
        isFocusable = true
        // The background is drawn by backgroundView, not by this view's own background.
        updateBackground()
    }

    /**
     * Builds a new oval filled with the current selected color each time, so color changes take
     * effect.
     */
    private fun updateBackground() {
        val drawable: Drawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(selectedBackgroundColor)
        }
        backgroundDrawable = drawable
        backgroundView.setImageDrawable(drawable)
    }

    private fun updateTextAppearance() {
        // Selected items use the bold style.
        if (isSelected) {
            titleView.setTextAppearance(context, R.style.skpad_h8_bold)
        } else {
            titleView.setTextAppearance(context, R.style.skpad_h8)
        }
    }

    private fun warnOnManagedAttributes(attrs: AttributeSet?) {
        attrs?.let {
            when {
                attrs.getAttributeValue(androidNamespace, "background") != null -> {
                    SKPAdLog.w(logTag, "do not set the background; SKPAdGridItem manages its own background drawable.")
                }

                attrs.getAttributeValue(androidNamespace, "padding") != null ||
                        attrs.getAttributeValue(androidNamespace, "paddingLeft") != null ||
                        attrs.getAttributeValue(androidNamespace, "paddingTop") != null ||
                        attrs.getAttributeValue(androidNamespace, "paddingRight") != null ||
                        attrs.getAttributeValue(androidNamespace, "paddingBottom") != null ||
                        attrs.getAttributeValue(androidNamespace, "paddingHorizontal") != null ||
                        attrs.getAttributeValue(androidNamespace, "paddingVertical") != null -> {
                    SKPAdLog.w(logTag, "Do not set padding; SKPAdGridItem manages its own padding.")
                }

                attrs.getAttributeValue(androidNamespace, "textAppearance") != null -> {
                    SKPAdLog.w(logTag, "Do not set textAppearance; SKPAdGridItem manages its own textAppearance")
                }
            }
        }
    }

    override fun performClick(): Boolean {
        // Toggles selection before super.performClick, so click listeners see the new state.
        isSelected = !isSelected
        return super.performClick()
    }

    override fun setBackground(background: Drawable?) {
        // Only the drawable built in updateBackground passes; any other is logged and dropped.
        if (background != backgroundDrawable) {
            SKPAdLog.w(logTag, "Do not set the background; SKPAdGridItem manages its own background drawable.")
        } else {
            super.setBackground(background)
        }
    }

    /**
     * Sets the icon for the grid item using a drawable resource ID.
     *
     * @param resId The resource ID of the drawable icon.
     */
    fun setIcon(@DrawableRes resId: Int) {
        iconView.setImageDrawable(ContextCompat.getDrawable(context, resId))
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Only the exact resource paddings pass; any other values are logged and ignored.
        if (left != horizontalPadding || top != verticalPadding || right != horizontalPadding || bottom != verticalPadding) {
            SKPAdLog.w(logTag, "Do not set padding; SKPAdGridItem manages its own padding")
            return
        }
        super.setPadding(left, top, right, bottom)
    }

    public override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // The background shows while pressed or selected; INVISIBLE keeps its layout space.
        backgroundView.visibility = if (pressed || isSelected) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    public override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (isSelected != selected) {
            isSelected = selected
            refreshDrawableState()
        }
        // The text style is refreshed on every call, even when the state did not change.
        updateTextAppearance()
        backgroundView.visibility = if (isPressed || selected) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    /**
     * Sets the background color for the selected state of the grid item using a color resource ID.
     *
     * @param resId The resource ID of the color.
     */
    fun setSelectedBackgroundColorRes(@ColorRes resId: Int) {
        selectedBackgroundColor = ContextCompat.getColor(context, resId)
        updateBackground()
    }

    /**
     * Sets the title text for the grid item using a string resource ID.
     *
     * @param resource The string resource ID for the title text.
     */
    fun setText(@StringRes resource: Int) {
        titleView.text = context.getString(resource)
    }

    /**
     * Sets the text color for the grid item.
     *
     * @param color The color to set for the text.
     */
    fun setTextColor(@ColorInt color: Int) {
        textColor = color
        titleView.setTextColor(color)
    }

    /**
     * Sets the text color for the grid item using a color resource ID.
     *
     * @param resId The resource ID of the color.
     */
    fun setTextColorRes(@ColorRes resId: Int) {
        textColor = ContextCompat.getColor(context, resId)
        titleView.setTextColor(textColor)
    }

    /**
     * Sets the icon for the grid item.
     *
     * @param icon The drawable to set as the icon.
     */
    fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
    }

    /**
     * Sets the grid item text to the supplied string.
     *
     * @param text String value representing the text to be set.
     */
    fun setText(text: String) {
        titleView.text = text
    }

    /**
     * Sets the background color for the selected state of the grid item.
     *
     * @param color The color to set as the selected background color.
     */
    fun setSelectedBackgroundColor(@ColorInt color: Int) {
        // Rebuilds the drawable so the new color shows.
        selectedBackgroundColor = color
        updateBackground()
    }
}
