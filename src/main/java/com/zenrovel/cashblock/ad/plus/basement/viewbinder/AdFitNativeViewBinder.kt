/*
 * Collects resource ids for an AdFit native ad in a mutable builder and freezes them into a binder
 * whose properties are all read-only. The layout id and the root view id are required constructor
 * arguments. Every other value is optional, and each setter returns the same builder so calls can
 * chain before build().
 */
package com.zenrovel.cashblock.ad.plus.basement.viewbinder

/**
 * The layout of a AdFit native ad and the ids of its parts; ids not set stay null and that part
 * is not bound. The builder keeps its ids to itself, so a caller building inside with(builder)
 * still reads its own values.
 */
class AdFitNativeViewBinder private constructor(
    val nativeAdLayoutId: Int,
    val nativeAdViewId: Int,
    val titleViewId: Int?,
    val bodyViewId: Int?,
    val callToActionButtonId: Int?,
    val profileNameViewId: Int?,
    val profileIconViewId: Int?,
    val mediaViewId: Int?,
    val useTestMode: Boolean,
) {
    /**
     * Both required ids are fixed when the builder is made; only the optional values have setters.
     */
    class Builder(
        private val nativeAdLayoutId: Int,
        private val nativeAdViewId: Int
    ) {
        /**
         * Six optional ids start as null. A setter replaces any earlier value, and since setters
         * take a non-null Int, an id cannot be reset to null once set.
         */
        private var titleViewId: Int? = null
        private var bodyViewId: Int? = null
        private var callToActionButtonId: Int? = null
        private var profileNameViewId: Int? = null
        private var profileIconViewId: Int? = null
        private var mediaViewId: Int? = null
        /**
         * Test mode is off unless setUseTestMode(true) is called; passing false turns it back off.
         */
        private var useTestMode: Boolean = false

        fun setTitleViewId(titleViewId: Int): Builder {
            this.titleViewId = titleViewId
            return this
        }

        fun setBodyViewId(bodyViewId: Int): Builder {
            this.bodyViewId = bodyViewId
            return this
        }

        fun setCallToActionButtonId(viewId: Int): Builder {
            this.callToActionButtonId = viewId
            return this
        }

        fun setProfileNameViewId(viewId: Int): Builder {
            this.profileNameViewId = viewId
            return this
        }

        fun setProfileIconViewId(viewId: Int): Builder {
            this.profileIconViewId = viewId
            return this
        }

        fun setMediaViewId(viewId: Int): Builder {
            this.mediaViewId = viewId
            return this
        }

        fun setUseTestMode(use: Boolean): Builder {
            this.useTestMode = use
            return this
        }

        /**
         * Each call copies the current values into a new binder, so later setter calls leave
         * binders already built unchanged.
         */
        fun build(): AdFitNativeViewBinder = AdFitNativeViewBinder(
            nativeAdLayoutId = nativeAdLayoutId,
            nativeAdViewId = nativeAdViewId,
            titleViewId = titleViewId,
            bodyViewId = bodyViewId,
            callToActionButtonId = callToActionButtonId,
            profileNameViewId = profileNameViewId,
            profileIconViewId = profileIconViewId,
            mediaViewId = mediaViewId,
            useTestMode = useTestMode
        )
    }
}
