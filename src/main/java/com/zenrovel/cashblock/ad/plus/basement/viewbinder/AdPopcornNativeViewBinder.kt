/*
 * Collects resource ids and privacy-icon settings for an AdPopcorn native ad in a mutable builder
 * and freezes them into a read-only binder. The layout id and root view id are required
 * constructor arguments. The five part ids and the privacy-icon values are optional and set
 * through chained setters. The privacy-icon visibility flag has a non-null default, while the
 * other optional values start as null.
 */
package com.zenrovel.cashblock.ad.plus.basement.viewbinder

/**
 * The layout of a AdPopcorn native ad and the ids of its parts; ids not set stay null and that part
 * is not bound. The builder keeps its ids to itself, so a caller building inside with(builder)
 * still reads its own values.
 */
class AdPopcornNativeViewBinder private constructor(
    val nativeAdLayoutId: Int,
    val nativeAdViewId: Int,
    val titleViewId: Int?,
    val descViewId: Int?,
    val mainImageViewId: Int?,
    val iconImageViewId: Int?,
    val callToActionId: Int?,
    val privacyIconWidth: Int?,
    val privacyIconHeight: Int?,
    val privacyIconPosition: Int?,
    val privacyIconLeftRightMargin: Int?,
    val privacyIconTopBottomMargin: Int?,
    val privacyIconVisibility: Boolean,
) {
    /**
     * The required ids are fixed at construction; no setter changes them.
     */
    class Builder(
        private val nativeAdLayoutId: Int,
        private val nativeAdViewId: Int
    ) {
        /**
         * The five part ids start as null and keep the last value set. Because the setters take
         * non-null Ints, a set id cannot be cleared.
         */
        private var titleViewId: Int? = null
        private var descViewId: Int? = null
        private var mainImageViewId: Int? = null
        private var iconImageViewId: Int? = null
        private var callToActionId: Int? = null
        /**
         * Privacy-icon size, position and margins stay null unless set. The builder applies no
         * range check, so any Int, including zero or a negative number, is kept as given.
         */
        private var privacyIconWidth: Int? = null
        private var privacyIconHeight: Int? = null
        private var privacyIconPosition: Int? = null
        private var privacyIconLeftRightMargin: Int? = null
        private var privacyIconTopBottomMargin: Int? = null
        /**
         * Unlike the other optional values, visibility starts as true. The built binder carries
         * false only if setPrivacyIconVisibility(false) is called.
         */
        private var privacyIconVisibility: Boolean = true

        fun setTitleViewId(viewId: Int): Builder {
            this.titleViewId = viewId
            return this
        }

        fun setDescViewId(viewId: Int): Builder {
            this.descViewId = viewId
            return this
        }

        fun setMainImageViewId(viewId: Int): Builder {
            this.mainImageViewId = viewId
            return this
        }

        fun setIconImageViewId(viewId: Int): Builder {
            this.iconImageViewId = viewId
            return this
        }

        fun setCallToActionId(viewId: Int): Builder {
            this.callToActionId = viewId
            return this
        }

        fun setPrivacyIconWidth(width: Int): Builder {
            this.privacyIconWidth = width
            return this
        }

        fun setPrivacyIconHeight(height: Int): Builder {
            this.privacyIconHeight = height
            return this
        }

        /**
         * Position is stored as a raw Int without validation.
         */
        fun setPrivacyIconPosition(position: Int): Builder {
            this.privacyIconPosition = position
            return this
        }

        fun setPrivacyIconLeftRightMargin(margin: Int): Builder {
            this.privacyIconLeftRightMargin = margin
            return this
        }

        fun setPrivacyIconTopBottomMargin(margin: Int): Builder {
            this.privacyIconTopBottomMargin = margin
            return this
        }

        fun setPrivacyIconVisibility(visibility: Boolean): Builder {
            this.privacyIconVisibility = visibility
            return this
        }

        /**
         * Copies the current values into a new binder on each call, so binders already built do
         * not change when the builder is changed later.
         */
        fun build(): AdPopcornNativeViewBinder = AdPopcornNativeViewBinder(
            nativeAdLayoutId = nativeAdLayoutId,
            nativeAdViewId = nativeAdViewId,
            titleViewId = titleViewId,
            descViewId = descViewId,
            mainImageViewId = mainImageViewId,
            iconImageViewId = iconImageViewId,
            callToActionId = callToActionId,
            privacyIconWidth = privacyIconWidth,
            privacyIconHeight = privacyIconHeight,
            privacyIconPosition = privacyIconPosition,
            privacyIconLeftRightMargin = privacyIconLeftRightMargin,
            privacyIconTopBottomMargin = privacyIconTopBottomMargin,
            privacyIconVisibility = privacyIconVisibility
        )
    }
}
