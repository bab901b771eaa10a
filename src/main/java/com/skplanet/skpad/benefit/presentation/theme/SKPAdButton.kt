/*
 * A text button whose background and text colors are chosen once, at construction, from the
 * skpadColorVariant attribute. Its rounded corners come from the skpadColorRadius attribute. init
 * reads both attributes and recycles the typed array, then calls setColorVariant. setColorVariant
 * builds a ripple background and sets the text color. Variant 0 takes its primary colors from
 * SKPAdTheme, while variant 1 uses fixed overlay color resources.
 */
package com.skplanet.skpad.benefit.presentation.theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.skplanet.skpad.benefit.base.R
import com.skplanet.skpad.benefit.presentation.SKPAdTheme

class SKPAdButton @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, set, defStyleAttr) {
    private val colorVariant: Int

    private val cornerRadius: Float

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            set, R.styleable.SKPAdButton, 0, 0
        )
        try {
            // When the attribute is absent this is 0, which selects the primary colored variant.
            colorVariant = typedArray.getInteger(R.styleable.SKPAdButton_skpadColorVariant, 0)
            // Falls back to the skpad_corner_radius_8 dimension when the layout sets no radius.
            cornerRadius = typedArray.getDimension(
                R.styleable.SKPAdButton_skpadColorRadius,
                typedArray.resources.getDimension(R.dimen.skpad_corner_radius_8)
            )
        } finally {
            // Recycled in finally, so the typed array is released even if reading an attribute
            // throws.
            typedArray.recycle()
        }
        // Must run after cornerRadius is assigned, because createRippleBackground reads that
        // field.
        setColorVariant(colorVariant)
    }

    private fun setColorVariant(value: Int) {
        SKPAdTheme().run {
            // Any value other than 0 or 1 matches no branch, so the background and text color from
            // the inherited style stay in place.
            when (value) {
                // Primary colored variant
                0 -> {
                    background = createBackground(
                        getSKPAdColorPrimaryLightest(context),
                        getSKPAdColorPrimaryLighter(context),
                        ContextCompat.getColor(context, R.color.skpad_background_overlay_ripple)
                    )
                    // Shows the text in the dark primary color while pressed and in the plain
                    // primary color otherwise.
                    setTextColor(
                        createColorStateList(
                            getSKPAdColorPrimary(context),
                            getSKPAdColorPrimaryDark(context)
                        )
                    )
                }
                // Overlay colored variant
                1 -> {
                    background = createBackground(
                        ContextCompat.getColor(context, R.color.skpad_background_overlay_lightest),
                        ContextCompat.getColor(context, R.color.skpad_background_overlay_pressed),
                        ContextCompat.getColor(context, R.color.skpad_background_overlay_ripple)
                    )
                    // A single text color, with no pressed state.
                    setTextColor(ContextCompat.getColor(context, R.color.skpad_text_base))
                }
            }
        }
    }

    private fun createColorStateList(colorDefault: Int, colorPressed: Int): ColorStateList {
        // ColorStateList uses the first state set that matches. The pressed entry comes first, and
        // the non-pressed entry covers every other state.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_pressed)
        )
        val colors = intArrayOf(
            colorPressed, // The color for the state pressed
            colorDefault  // The color for the default state
        )
        return ColorStateList(states, colors)
    }

    private fun createBackground(
        colorDefault: Int, colorPressed: Int, colorRipple: Int
    ): Drawable {
        return createRippleBackground(colorDefault, colorPressed, colorRipple)
    }

    private fun createRippleBackground(
        colorDefault: Int, colorPressed: Int, colorRipple: Int
    ): Drawable {
        val defaultDrawable = GradientDrawable().apply {
            setColor(colorDefault)
            // The qualified this is needed because, inside apply, a bare cornerRadius would refer
            // to the GradientDrawable's own property.
            cornerRadius = this@SKPAdButton.cornerRadius
        }

        val pressedDrawable = GradientDrawable().apply {
            setColor(colorPressed)
            cornerRadius = this@SKPAdButton.cornerRadius
        }

        // The third RippleDrawable argument acts as the mask, so its rounded shape clips the
        // colorRipple ripple that is drawn over defaultDrawable.
        return RippleDrawable(
            ColorStateList.valueOf(colorRipple),
            defaultDrawable,
            pressedDrawable
        )
    }

    private fun createPressableBackground(
        colorDefault: Int, colorPressed: Int
    ): Drawable {
        val defaultDrawable = GradientDrawable().apply {
            setColor(colorDefault)
            cornerRadius = this@SKPAdButton.cornerRadius
        }

        val pressedDrawable = GradientDrawable().apply {
            setColor(colorPressed)
            cornerRadius = this@SKPAdButton.cornerRadius
        }

        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
            addState(StateSet.WILD_CARD, defaultDrawable)
        }
    }

    companion object
}
