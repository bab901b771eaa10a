/*
 * Collects resource ids for a Facebook Audience Network native ad in a mutable builder and freezes
 * them into a read-only binder. The layout id and root view id are required constructor arguments.
 * The eight part ids are optional, and each is set through a setter that returns the same builder
 * for chaining before build().
 */
package com.zenrovel.cashblock.ad.plus.basement.viewbinder

/**
 * The layout of a Facebook Audience Network native ad and the ids of its parts; ids not set stay null and that part
 * is not bound. The builder keeps its ids to itself, so a caller building inside with(builder)
 * still reads its own values.
 */
class FacebookNativeViewBinder private constructor(
    val nativeAdLayoutId: Int,
    val nativeAdViewId: Int,
    val titleId: Int?,
    val bodyId: Int?,
    val mediaViewId: Int?,
    val adIconViewId: Int?,
    val callToActionId: Int?,
    val adChoiceViewId: Int?,
    val sponsoredViewId: Int?,
    val socialContextViewId: Int?,
) {
    /**
     * The required ids are fixed when the builder is constructed.
     */
    class Builder(
        private val nativeAdLayoutId: Int,
        private val nativeAdViewId: Int
    ) {
        /**
         * Eight optional ids start as null. A repeated setter call keeps only the last id, and
         * since setters accept only non-null Ints, an id cannot be unset.
         */
        private var titleId: Int? = null
        private var bodyId: Int? = null
        private var mediaViewId: Int? = null
        private var adIconViewId: Int? = null
        private var callToActionId: Int? = null
        private var adChoiceViewId: Int? = null
        private var sponsoredViewId: Int? = null
        private var socialContextViewId: Int? = null

        fun setTitleId(viewId: Int): Builder {
            this.titleId = viewId
            return this
        }

        fun setBodyId(viewId: Int): Builder {
            this.bodyId = viewId
            return this
        }

        fun setMediaViewId(viewId: Int): Builder {
            this.mediaViewId = viewId
            return this
        }

        fun setAdIconViewId(viewId: Int): Builder {
            this.adIconViewId = viewId
            return this
        }

        fun setCallToActionId(viewId: Int): Builder {
            this.callToActionId = viewId
            return this
        }

        /**
         * The ad choice, sponsored and social context ids are set separately from the media and
         * text ids; any subset may be given.
         */
        fun setAdChoiceViewId(viewId: Int): Builder {
            this.adChoiceViewId = viewId
            return this
        }

        fun setSponsoredViewId(viewId: Int): Builder {
            this.sponsoredViewId = viewId
            return this
        }

        fun setSocialContextViewId(viewId: Int): Builder {
            this.socialContextViewId = viewId
            return this
        }

        /**
         * Each call copies the current values into a new binder, so one builder can yield several
         * binders and later changes do not reach those already built.
         */
        fun build(): FacebookNativeViewBinder = FacebookNativeViewBinder(
            nativeAdLayoutId = nativeAdLayoutId,
            nativeAdViewId = nativeAdViewId,
            titleId = titleId,
            bodyId = bodyId,
            mediaViewId = mediaViewId,
            adIconViewId = adIconViewId,
            callToActionId = callToActionId,
            adChoiceViewId = adChoiceViewId,
            sponsoredViewId = sponsoredViewId,
            socialContextViewId = socialContextViewId
        )
    }
}
