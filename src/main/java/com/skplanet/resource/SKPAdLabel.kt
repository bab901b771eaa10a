/*
 * Draws a text label inside a transparent, pill-shaped outline whose stroke takes the text color.
 * The padding and text style are fixed by resources. The constructor warns about conflicting XML
 * attributes, then applies the fixed padding and text appearance. The outline is rebuilt on every
 * size change and every text color change. The padding, background and text appearance setters
 * pass only the label's own values to the superclass, and log and drop anything else.
 */
package com.skplanet.resource

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.skplanet.lib.SKPAdLog
import kotlin.math.min

class SKPAdLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Fixed padding in pixels; the overridden setPadding accepts only these exact values.
     */
    private val horizontalPadding = resources.getDimensionPixelSize(R.dimen.skpad_label_padding_horizontal)
    private val verticalPadding = resources.getDimensionPixelSize(R.dimen.skpad_label_padding_vertical)

    // 배경 업데이트를 위해 따로 가지고 있음
    private var background: Drawable? = null

    /**
     * The only style that either setTextAppearance override will apply.
     */
    private val textAppearance: Int = R.style.skpad_h9

    init {
        validateAttributes(attrs)
        applyPadding()
        applyTextAppearance()
    }

    private fun validateAttributes(attrs: AttributeSet?) {
        attrs?.run {
            // Only warns, and the when stops at the first matching branch, so at most one warning
            // is logged even if background, padding and textAppearance are all set in XML.
            when {
                getAttributeValue(ANDROID_NAMESPACE, "background") != null -> {
                    SKPAdLog.w(TAG, "Do not set the background; SKPAdLabel manages its own background drawable.")
                }
                getAttributeValue(ANDROID_NAMESPACE, "padding") != null ||
                    getAttributeValue(ANDROID_NAMESPACE, "paddingLeft") != null ||
                    getAttributeValue(ANDROID_NAMESPACE, "paddingTop") != null ||
                    getAttributeValue(ANDROID_NAMESPACE, "paddingRight") != null ||
                    getAttributeValue(ANDROID_NAMESPACE, "paddingBottom") != null ||
                    getAttributeValue(ANDROID_NAMESPACE, "paddingHorizontal") != null ||
                    getAttributeValue(ANDROID_NAMESPACE, "paddingVertical") != null
                -> {
                    SKPAdLog.w(TAG, "Do not set padding; SKPAdLabel manages its own padding.")
                }
                getAttributeValue(ANDROID_NAMESPACE, "textAppearance") != null -> {
                    SKPAdLog.w(TAG, "Do not set textAppearance; SKPAdLabel manages its own textAppearance")
                }
            }
        }
    }

    private fun applyPadding() {
        // Goes through the overridden setPadding, which lets these values pass because they equal
        // the fixed ones.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    private fun applyTextAppearance() {
        setTextAppearance(context, textAppearance)
    }

    private fun updateBackground() {
        background = GradientDrawable().apply {
            setColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.transparent
                )
            )
            // Half the shorter side gives fully rounded ends: a 120 by 40 px label gets a 20 px
            // radius. Before the first layout both sizes are 0, so the radius stays 0 until
            // onSizeChanged rebuilds it.
            cornerRadius = min(width, height) * 0.5f
            // currentTextColor is the text color for the view's state at the time of this call, so
            // the outline matches the text as it is then.
            setStroke(
                resources.getDimensionPixelSize(R.dimen.skpad_label_stroke_width),
                currentTextColor
            )
        }
        // The field already holds this drawable, so the equality check in the overridden
        // setBackground lets it through.
        setBackgroundDrawable(background)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBackground()
    }

    override fun setBackground(background: Drawable?) {
        // Only the drawable built by updateBackground is passed on; any other drawable, including
        // null, is logged and ignored.
        if (background != this.background)
            SKPAdLog.w(TAG, "Do not set the background; SKPAdLabel manages its own background drawable.")
        else
            super.setBackground(background)
    }

    fun setColor(@ColorInt color: Int) {
        // Routed through the overridden setTextColor, so the outline's stroke is recolored as
        // well.
        setTextColor(color)
    }

    fun setColorRes(@ColorRes colorRes: Int) {
        setTextColor(ContextCompat.getColor(context, colorRes))
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Any combination other than the fixed padding is logged and ignored, and the current
        // padding stays as it is.
        if (left == horizontalPadding &&
            top == verticalPadding &&
            right == horizontalPadding &&
            bottom == verticalPadding) {
            super.setPadding(left, top, right, bottom)
        } else {
            SKPAdLog.w(TAG, "Do not set padding; SKPAdLabel manages its own padding")
        }
    }

    override fun setTextAppearance(resId: Int) {
        if (resId != textAppearance) {
            SKPAdLog.w(TAG, "Do not set textAppearance; SKPAdLabel manages its own textAppearance")
        } else {
            super.setTextAppearance(resId)
        }
    }

    override fun setTextColor(@ColorInt color: Int) {
        super.setTextColor(color)
        // The stroke color is read from the text color, so the outline is rebuilt only after super
        // has applied the new color.
        updateBackground()
    }

    fun setColor(list: ColorStateList?) {
        setTextColor(list)
    }

    override fun setTextColor(list: ColorStateList?) {
        super.setTextColor(list)
        updateBackground()
    }

    override fun setTextAppearance(context: Context?, resId: Int) {
        if (resId != textAppearance) {
            SKPAdLog.w(TAG, "Do not set textAppearance; SKPAdLabel manages its own textAppearance")
        } else {
            super.setTextAppearance(context, resId)
        }
    }

    companion object {
        const val TAG = "SKPAdLabel"
        /**
         * Namespace used by validateAttributes to look up framework attributes.
         */
        const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"
    }
}
