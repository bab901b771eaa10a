/*
 * Collects the layout and view resource ids for a native ad through a chained Builder, then turns
 * them into an AdPopcornNativeViewBinder. Callers set ids on Builder and call build() to get a
 * fixed adapter, and internal code later calls of() to produce the binder. Optional ids stay null
 * until set, and of() forwards only the ones that were set, while the privacy icon visibility flag
 * is always forwarded.
 */
package com.zenrovel.cashblock.unit.adcash.adapter.nativead

import com.zenrovel.cashblock.ad.plus.basement.viewbinder.AdPopcornNativeViewBinder

/**
 * Instances come only through Builder.build(), so every adapter starts from a Builder's values.
 */
class AdPopcornNativeViewAdapter private constructor(private val builder: Builder) {
    /**
     * Each field copies the builder's value once at construction, so setters called on the same
     * Builder afterwards do not change this instance.
     */
    private val nativeAdLayoutId = builder.nativeAdLayoutId
    private val nativeAdViewId = builder.nativeAdViewId
    private val titleViewId = builder.titleViewId
    private val descViewId = builder.descViewId
    private val mainImageViewId = builder.mainImageViewId
    private val iconImageViewId = builder.iconImageViewId
    private val callToActionId = builder.callToActionId
    private val privacyIconVisibility = builder.privacyIconVisibility
    private val privacyIconWidth = builder.privacyIconWidth
    private val privacyIconHeight = builder.privacyIconHeight
    private val privacyIconPosition = builder.privacyIconPosition
    private val privacyIconLeftRightMargin = builder.privacyIconLeftRightMargin
    private val privacyIconTopBottomMargin = builder.privacyIconTopBottomMargin

    /**
     * The two constructor ids are required. Every other option is optional, and null means it was
     * never set.
     */
    class Builder(
        val nativeAdLayoutId: Int,
        val nativeAdViewId: Int,
    ) {
        internal var titleViewId: Int? = null
        internal var descViewId: Int? = null
        internal var mainImageViewId: Int? = null
        internal var iconImageViewId: Int? = null
        internal var callToActionId: Int? = null
        /**
         * Unlike the other options this one is non-null and defaults to true, so an untouched
         * Builder still asks for the privacy icon to be shown.
         */
        internal var privacyIconVisibility = true
        internal var privacyIconWidth: Int? = null
        internal var privacyIconHeight: Int? = null
        internal var privacyIconPosition: Int? = null
        internal var privacyIconLeftRightMargin: Int? = null
        internal var privacyIconTopBottomMargin: Int? = null

        /**
         * Each setter returns this Builder for chaining. Setting the same option twice keeps the
         * last value.
         */
        fun setTitleViewId(viewId: Int) = apply {
            this.titleViewId = viewId
        }

        fun setDescViewId(viewId: Int) = apply {
            this.descViewId = viewId
        }

        fun setMainImageViewId(viewId: Int) = apply {
            this.mainImageViewId = viewId
        }

        fun setIconImageViewId(viewId: Int) = apply {
            this.iconImageViewId = viewId
        }

        fun setCallToActionId(viewId: Int) = apply {
            this.callToActionId = viewId
        }

        fun setPrivacyIconVisibility(visibility: Boolean) = apply {
            this.privacyIconVisibility = visibility
        }

        fun setPrivacyIconWidth(width: Int) = apply {
            this.privacyIconWidth = width
        }

        fun setPrivacyIconHeight(height: Int) = apply {
            this.privacyIconHeight = height
        }

        fun setPrivacyIconPosition(position: Int) = apply {
            this.privacyIconPosition = position
        }

        fun setPrivacyIconLeftRightMargin(margin: Int) = apply {
            this.privacyIconLeftRightMargin = margin
        }

        fun setPrivacyIconTopBottomMargin(margin: Int) = apply {
            this.privacyIconTopBottomMargin = margin
        }

        /**
         * Each call makes a fresh adapter from the current values, so one Builder can produce
         * several adapters.
         */
        fun build() = AdPopcornNativeViewAdapter(this)
    }

    /**
     * For example, Builder(layout, root).setTitleViewId(title).build().of() calls only
     * setTitleViewId(title) and setPrivacyIconVisibility(true) on the binder builder. The nine
     * unset options produce no calls.
     */
    internal fun of(): AdPopcornNativeViewBinder {
        return AdPopcornNativeViewBinder.Builder(this.nativeAdLayoutId, this.nativeAdViewId).apply {
            this@AdPopcornNativeViewAdapter.titleViewId?.let {
                setTitleViewId(it)
            }
            this@AdPopcornNativeViewAdapter.descViewId?.let {
                setDescViewId(it)
            }
            this@AdPopcornNativeViewAdapter.mainImageViewId?.let {
                setMainImageViewId(it)
            }
            this@AdPopcornNativeViewAdapter.iconImageViewId?.let {
                setIconImageViewId(it)
            }
            this@AdPopcornNativeViewAdapter.callToActionId?.let {
                setCallToActionId(it)
            }
            this@AdPopcornNativeViewAdapter.privacyIconWidth?.let {
                setPrivacyIconWidth(it)
            }
            this@AdPopcornNativeViewAdapter.privacyIconHeight?.let {
                setPrivacyIconHeight(it)
            }
            this@AdPopcornNativeViewAdapter.privacyIconPosition?.let {
                setPrivacyIconPosition(it)
            }
            this@AdPopcornNativeViewAdapter.privacyIconLeftRightMargin?.let {
                setPrivacyIconLeftRightMargin(it)
            }
            this@AdPopcornNativeViewAdapter.privacyIconTopBottomMargin?.let {
                setPrivacyIconTopBottomMargin(it)
            }
            // This is passed unconditionally because the flag is never null, so the binder builder
            // always receives an explicit visibility.
            setPrivacyIconVisibility(this@AdPopcornNativeViewAdapter.privacyIconVisibility)
        }.build()
    }
}
