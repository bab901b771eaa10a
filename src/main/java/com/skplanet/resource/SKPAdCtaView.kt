package com.skplanet.resource

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.skplanet.lib.SKPAdLog
import java.util.Locale

/**
 * A call-to-action button showing a reward icon, a reward text and a CTA text.
 */
class SKPAdCtaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The constants for SKPAdCtaView
     */
    companion object {
        private const val logTag = "SKPAdCtaView"
        private const val androidNamespace = "http://schemas.android.com/apk/res/android"
    }

    private var backgroundDrawable: Drawable? = null
    private val horizontalPadding =
        resources.getDimensionPixelSize(R.dimen.skpad_cta_view_padding_horizontal)
    private val verticalPadding =
        resources.getDimensionPixelSize(R.dimen.skpad_cta_view_padding_vertical)
    private var backgroundColor: ColorStateList =
        resources.getColorStateList(R.color.skpad_color_cta_view)
    private var textColor: ColorStateList = resources.getColorStateList(R.color.skpad_white_100)

    private val rootView: View
    private val backgroundLayout: LinearLayout
    private val iconView: ImageView
    private val rewardTextView: TextView
    private val ctaTextView: TextView
    private val rewardLayout: LinearLayout

    init {
        // The layout is inflated into this view, so the lookups below search its children.
        rootView = inflate(context, R.layout.skpad_view_cta_view, this)

        backgroundLayout = rootView.findViewById(R.id.backgroundLayout)
        iconView = rootView.findViewById(R.id.iconView)
        rewardTextView = rootView.findViewById(R.id.rewardTextView)
        ctaTextView = rootView.findViewById(R.id.ctaTextView)
        rewardLayout = rootView.findViewById(R.id.rewardLayout)

        // Only logs; the managed attributes are not removed here.
        warnOnManagedAttributes(attrs)

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.SKPAdCtaView, 0, 0)
        try {
            a.getColorStateList(R.styleable.SKPAdCtaView_skpad_cta_view_background_color)?.let {
                backgroundColor = it
            }
            a.getColorStateList(R.styleable.SKPAdCtaView_skpad_cta_view_text_color)?.let {
                textColor = it
            }
            // Falls back to the coins icon when the layout gives none.
            setIcon(a.getResourceId(R.styleable.SKPAdCtaView_skpad_cta_view_reward_icon, R.drawable.skpad_ic_coins))
            // A missing attribute yields null, which hides the text view.
            setRewardText(a.getString(R.styleable.SKPAdCtaView_skpad_cta_view_reward_text))
            setCtaText(a.getString(R.styleable.SKPAdCtaView_skpad_cta_view_cta_text))
        } finally {
            // Recycled in finally so the TypedArray is released even if a setter throws.
            a.recycle()
        }

        applyBackground()
        applyTextColor()
        // Clickable and focusable so it takes clicks and the state-dependent background and text
        // colors follow it.
        isClickable = true
        isFocusable = true
    }

    private fun applyBackground() {
        val drawable: Drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = resources.getDimension(R.dimen.skpad_cta_view_corner_radius)
        }
        // The tint list gives the background its state-dependent colors.
        val tintedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTintList(tintedDrawable, backgroundColor)
        // Must be stored before assigning background: the overridden setBackground only accepts
        // this exact drawable and forwards it to backgroundLayout.
        backgroundDrawable = tintedDrawable
        background = tintedDrawable
    }

    private fun applyTextColor() {
        rewardTextView.setTextColor(textColor)
        ctaTextView.setTextColor(textColor)
    }

    private fun updateRewardLayout() {
        // The reward section shows only when both an icon and reward text are present.
        val hasRewardIcon = iconView.drawable != null
        val hasRewardText = rewardTextView.text.isNotEmpty()
        val shouldShowReward = hasRewardIcon && hasRewardText

        rewardLayout.visibility = if (shouldShowReward) View.VISIBLE else View.GONE
        // The reward background is set only when CTA text sits beside it; otherwise it is cleared.
        if (shouldShowReward && ctaTextView.text.isNotEmpty()) {
            rewardLayout.setBackgroundResource(R.drawable.skpad_bg_cta_view_reward_layout)
        } else {
            rewardLayout.background = null
        }
    }

    override fun setBackground(backgroundDrawable: Drawable?) {
        // Any drawable other than the one built in applyBackground, null included once that
        // exists, is logged and dropped; the accepted one goes to backgroundLayout, not this view.
        if (backgroundDrawable != this@SKPAdCtaView.backgroundDrawable) {
            SKPAdLog.w(logTag, "Do not set the background; SKPAdCtaView manages its own background drawable.")
            return
        }
        backgroundLayout.background = backgroundDrawable
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Only the exact resource paddings pass; any other values are logged and ignored, so even
        // zero padding is refused unless the dimens are zero.
        if (left != horizontalPadding || top != verticalPadding || right != horizontalPadding || bottom != verticalPadding) {
            SKPAdLog.w(logTag, "Do not set padding; SKPAdCtaView manages its own padding")
            return
        }
        super.setPadding(left, top, right, bottom)
    }

    /**
     * Sets the text content of the CTA button.
     *
     * @param resId The resource ID to be used for the CTA button.
     */
    fun setCtaText(@StringRes resId: Int) {
        this.setCtaText(resources.getString(resId))
    }

    /**
     * Sets the icon drawable of the CTA button using a resource ID.
     *
     * @param resId The resource ID to be used for the icon drawable.
     */
    fun setIcon(@DrawableRes resId: Int) {
        this.setIcon(ContextCompat.getDrawable(context, resId))
    }

    /**
     * Sets the reward text for the CTA button using an integer.
     *
     * @param reward The reward text as an integer to be formatted and set.
     */
    fun setRewardText(reward: Int) {
        // Locale.US fixes the grouping separator to a comma on every device; 1500 becomes
        // "+1,500".
        this.setRewardText(String.format(Locale.US, "+%,d", reward))
    }

    /**
     * Sets the text color of the CTA button using a resource ID.
     *
     * @param resId The resource ID to be used for the text color.
     */
    fun setTextColor(@ColorRes resId: Int) {
        // If the lookup yields null the previous color stays, and it is still reapplied.
        ContextCompat.getColorStateList(context, resId)?.let {
            textColor = it
        }
        applyTextColor()
    }

    /**
     * Sets the text content of the CTA button.
     *
     * @param ctaText The text content of the CTA button.
     */
    fun setCtaText(ctaText: String?) {
        // Null or empty hides the view; the text is still assigned so updateRewardLayout sees the
        // new value.
        ctaTextView.visibility = if (ctaText.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        ctaTextView.text = ctaText
        updateRewardLayout()
    }

    /**
     * Sets the icon drawable of the CTA button.
     *
     * @param drawable The drawable to be used as the icon.
     */
    fun setIcon(drawable: Drawable?) {
        iconView.visibility = if (drawable == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        iconView.setImageDrawable(drawable)
        updateRewardLayout()
    }

    /**
     * Sets the reward text of the CTA button.
     *
     * @param rewardText The reward text to be set.
     */
    fun setRewardText(rewardText: String?) {
        rewardTextView.visibility = if (rewardText.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        rewardTextView.text = rewardText
        updateRewardLayout()
    }

    /**
     * Logs a warning when the layout sets attributes that this view manages itself.
     *
     * @param attrs The attribute set from the constructor.
     */
    private fun warnOnManagedAttributes(attrs: AttributeSet?) {
        // At most one warning is logged. Background takes precedence, and textAppearance is only
        // checked when no padding attribute is set.
        attrs?.let {
            if (attrs.getAttributeValue(androidNamespace, "background") != null) {
                SKPAdLog.w(logTag, "Do not set background; SKPAdCtaView manages its own background drawable.")
            } else if (!(attrs.getAttributeValue(androidNamespace, "padding") != null || attrs.getAttributeValue(androidNamespace, "paddingLeft") != null || attrs.getAttributeValue(androidNamespace, "paddingTop") != null || attrs.getAttributeValue(androidNamespace, "paddingRight") != null || attrs.getAttributeValue(androidNamespace, "paddingBottom") != null || attrs.getAttributeValue(androidNamespace, "paddingHorizontal") != null || attrs.getAttributeValue(androidNamespace, "paddingVertical") != null)) {
                if (attrs.getAttributeValue(androidNamespace, "textAppearance") != null) {
                    SKPAdLog.w(logTag, "Do not set textAppearance; SKPAdCtaView manages its own textAppearance")
                    return
                }
                return
            } else {
                SKPAdLog.w(logTag, "Do not set padding; SKPAdCtaView manages its own padding.")
            }
        }
    }
}
