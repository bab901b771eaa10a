/*
 * Captures the layout and element view ids an AdMob native ad needs and converts them into an
 * AdMobNativeViewBinder. The Builder takes the layout id and root view id in its constructor and
 * collects nine optional element ids through chained setters. build() copies everything into a new
 * adapter's private fields. of() starts the binder's Builder with the two required ids and passes
 * along only the optional ids that are non-null, so elements never set are left unconfigured on
 * the binder. Unlike the AdFit adapter, this one has no test-mode flag.
 */
package com.zenrovel.cashblock.unit.adcash.adapter.nativead

import com.zenrovel.cashblock.ad.plus.basement.viewbinder.AdMobNativeViewBinder

class AdMobNativeViewAdapter private constructor(private val builder: AdMobNativeViewAdapter.Builder) {
    private val nativeAdLayoutId: Int = builder.nativeAdLayoutId
    private val nativeAdViewId: Int = builder.nativeAdViewId
    private val mediaViewId: Int? = builder.mediaViewId
    private val headlineViewId: Int? = builder.headlineViewId
    private val bodyViewId: Int? = builder.bodyViewId
    private val callToActionId: Int? = builder.callToActionId
    private val iconViewId: Int? = builder.iconViewId
    private val priceViewId: Int? = builder.priceViewId
    private val starRatingViewId: Int? = builder.starRatingViewId
    private val storeViewId: Int? = builder.storeViewId
    private val advertiserViewId: Int? = builder.advertiserViewId

    /**
     * Each optional id goes through ?.let, so a null id skips its setter entirely instead of
     * passing a value. For example, with only setIconViewId(i) set, the binder builder receives
     * the two required ids plus i and nothing else. Internal visibility limits calls to this
     * module.
     */
    internal fun of(): AdMobNativeViewBinder {
        return AdMobNativeViewBinder.Builder(
            nativeAdLayoutId = this.nativeAdLayoutId,
            nativeAdViewId = this.nativeAdViewId
        ).apply {
            this@AdMobNativeViewAdapter.mediaViewId?.let { setMediaViewId(viewId = it) }
            this@AdMobNativeViewAdapter.headlineViewId?.let { setHeadlineViewId(viewId = it) }
            this@AdMobNativeViewAdapter.bodyViewId?.let { setBodyViewId(viewId = it) }
            this@AdMobNativeViewAdapter.callToActionId?.let { setCallToActionId(viewId = it) }
            this@AdMobNativeViewAdapter.iconViewId?.let { setIconViewId(viewId = it) }
            this@AdMobNativeViewAdapter.priceViewId?.let { setPriceViewId(viewId = it) }
            this@AdMobNativeViewAdapter.starRatingViewId?.let { setStarRatingViewId(viewId = it) }
            this@AdMobNativeViewAdapter.storeViewId?.let { setStoreViewId(viewId = it) }
            this@AdMobNativeViewAdapter.advertiserViewId?.let { setAdvertiserViewId(viewId = it) }
        }.build()
    }

    /**
     * The two required ids are fixed constructor values. The nine optional ids start null and can
     * only change through their setters, each of which returns this Builder for chaining and
     * overwrites any earlier value.
     */
    class Builder(
        val nativeAdLayoutId: Int,
        val nativeAdViewId: Int,
    ) {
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

        fun setMediaViewId(viewId: Int) = apply {
            mediaViewId = viewId
        }

        fun setHeadlineViewId(viewId: Int) = apply {
            headlineViewId = viewId
        }

        fun setBodyViewId(viewId: Int) = apply {
            bodyViewId = viewId
        }

        fun setCallToActionId(viewId: Int) = apply {
            callToActionId = viewId
        }

        fun setIconViewId(viewId: Int) = apply {
            iconViewId = viewId
        }

        fun setPriceViewId(viewId: Int) = apply {
            priceViewId = viewId
        }

        fun setStarRatingViewId(viewId: Int) = apply {
            starRatingViewId = viewId
        }

        fun setStoreViewId(viewId: Int) = apply {
            storeViewId = viewId
        }

        fun setAdvertiserViewId(viewId: Int) = apply {
            advertiserViewId = viewId
        }

        fun build(): AdMobNativeViewAdapter = AdMobNativeViewAdapter(builder = this)
    }
}
