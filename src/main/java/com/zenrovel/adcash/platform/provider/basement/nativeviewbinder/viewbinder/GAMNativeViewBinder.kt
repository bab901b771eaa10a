/*
 * Collects Android view IDs for rendering a native ad. The layout and root view IDs are required
 * by the Builder's constructor, and nine optional element IDs are set through chained setters.
 * build() passes the builder to the private constructor, which copies every value into a read-only
 * property at that moment. Any element ID that is never set stays null.
 */
package com.zenrovel.adcash.platform.provider.basement.nativeviewbinder.viewbinder

import androidx.annotation.IdRes

/**
 * The private constructor means instances can only be created through Builder.build().
 */
class GAMNativeViewBinder private constructor(private val builder: Builder) {
    val nativeAdLayoutId: Int = builder.nativeAdLayoutId
    val nativeAdViewId: Int = builder.nativeAdViewId
    val mediaViewId: Int? = builder.mediaViewId
    val headlineViewId: Int? = builder.headlineViewId
    val bodyViewId: Int? = builder.bodyViewId
    val callToActionId: Int? = builder.callToActionId
    val iconViewId: Int? = builder.iconViewId
    val priceViewId: Int? = builder.priceViewId
    val starRatingViewId: Int? = builder.starRatingViewId
    val storeViewId: Int? = builder.storeViewId
    val advertiserViewId: Int? = builder.advertiserViewId

    class Builder(
        val nativeAdLayoutId: Int,
        val nativeAdViewId: Int,
    ) {
        /**
         * The internal getters let the binder read these values, and the private setters mean the
         * set* methods below are the only way to assign them.
         */
        internal var mediaViewId: Int? = null
            private set
        internal var headlineViewId: Int? = null
            private set
        internal var bodyViewId: Int? = null
            private set
        internal var callToActionId: Int? = null
            private set
        internal var iconViewId: Int? = null
            private set
        internal var priceViewId: Int? = null
            private set
        internal var starRatingViewId: Int? = null
            private set
        internal var storeViewId: Int? = null
            private set
        internal var advertiserViewId: Int? = null
            private set

        /**
         * Each setter overwrites any earlier value and returns this builder so calls can chain,
         * e.g. Builder(layout, root).setMediaViewId(a).setHeadlineViewId(b).build().
         */
        fun setMediaViewId(@IdRes viewId: Int): Builder {
            mediaViewId = viewId
            return this
        }

        fun setHeadlineViewId(@IdRes viewId: Int): Builder {
            headlineViewId = viewId
            return this
        }

        fun setBodyViewId(@IdRes viewId: Int): Builder {
            bodyViewId = viewId
            return this
        }

        fun setCallToActionId(@IdRes viewId: Int): Builder {
            callToActionId = viewId
            return this
        }

        fun setIconViewId(@IdRes viewId: Int): Builder {
            iconViewId = viewId
            return this
        }

        fun setPriceViewId(@IdRes viewId: Int): Builder {
            priceViewId = viewId
            return this
        }

        fun setStarRatingViewId(@IdRes viewId: Int): Builder {
            starRatingViewId = viewId
            return this
        }

        fun setStoreViewId(@IdRes viewId: Int): Builder {
            storeViewId = viewId
            return this
        }

        fun setAdvertiserViewId(@IdRes viewId: Int): Builder {
            advertiserViewId = viewId
            return this
        }

        /**
         * Can be called repeatedly; each call returns a new binder holding the builder's current
         * values, unaffected by later setter calls.
         */
        fun build(): GAMNativeViewBinder {
            return GAMNativeViewBinder(builder = this)
        }
    }
}
