/*
 * Collects resource ids for an AdMob native ad in a mutable builder and freezes them into a binder
 * with read-only properties. The layout id and the root view id must be given to the builder's
 * constructor. The nine part ids are optional, and each setter returns the same builder so calls
 * can be chained before build().
 */
package com.zenrovel.cashblock.ad.plus.basement.viewbinder

/**
 * The layout of a AdMob native ad and the ids of its parts; ids not set stay null and that part
 * is not bound. The builder keeps its ids to itself, so a caller building inside with(builder)
 * still reads its own values.
 */
class AdMobNativeViewBinder private constructor(
    val nativeAdLayoutId: Int,
    val nativeAdViewId: Int,
    val mediaViewId: Int?,
    val headlineViewId: Int?,
    val bodyViewId: Int?,
    val callToActionId: Int?,
    val iconViewId: Int?,
    val priceViewId: Int?,
    val starRatingViewId: Int?,
    val storeViewId: Int?,
    val advertiserViewId: Int?,
) {
    /**
     * The two required ids cannot be changed after the builder is created.
     */
    class Builder(
        private val nativeAdLayoutId: Int,
        private val nativeAdViewId: Int
    ) {
        /**
         * All nine optional ids start as null. Setting one again overwrites it, and because each
         * setter takes a non-null Int, an id cannot be cleared back to null.
         */
        private var mediaViewId: Int? = null
        private var headlineViewId: Int? = null
        private var bodyViewId: Int? = null
        private var callToActionId: Int? = null
        private var iconViewId: Int? = null
        private var priceViewId: Int? = null
        private var starRatingViewId: Int? = null
        private var storeViewId: Int? = null
        private var advertiserViewId: Int? = null

        fun setMediaViewId(viewId: Int): Builder {
            this.mediaViewId = viewId
            return this
        }

        fun setHeadlineViewId(viewId: Int): Builder {
            this.headlineViewId = viewId
            return this
        }

        fun setBodyViewId(viewId: Int): Builder {
            this.bodyViewId = viewId
            return this
        }

        fun setCallToActionId(viewId: Int): Builder {
            this.callToActionId = viewId
            return this
        }

        fun setIconViewId(viewId: Int): Builder {
            this.iconViewId = viewId
            return this
        }

        /**
         * Price, star rating, store and advertiser ids are independent of the others; any subset
         * may be set.
         */
        fun setPriceViewId(viewId: Int): Builder {
            this.priceViewId = viewId
            return this
        }

        fun setStarRatingViewId(viewId: Int): Builder {
            this.starRatingViewId = viewId
            return this
        }

        fun setStoreViewId(viewId: Int): Builder {
            this.storeViewId = viewId
            return this
        }

        fun setAdvertiserViewId(viewId: Int): Builder {
            this.advertiserViewId = viewId
            return this
        }

        /**
         * Each call takes a snapshot of the current values. One builder can therefore produce
         * several binders, and a setter called after build() affects only binders built later.
         */
        fun build(): AdMobNativeViewBinder = AdMobNativeViewBinder(
            nativeAdLayoutId = nativeAdLayoutId,
            nativeAdViewId = nativeAdViewId,
            mediaViewId = mediaViewId,
            headlineViewId = headlineViewId,
            bodyViewId = bodyViewId,
            callToActionId = callToActionId,
            iconViewId = iconViewId,
            priceViewId = priceViewId,
            starRatingViewId = starRatingViewId,
            storeViewId = storeViewId,
            advertiserViewId = advertiserViewId
        )
    }
}
