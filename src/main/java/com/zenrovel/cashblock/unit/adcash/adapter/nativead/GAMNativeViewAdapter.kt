/*
 * Collects the layout id, the root view id and up to nine optional view ids for a native ad, then
 * converts them into a GAMNativeViewBinder. The nested Builder gathers the ids through chained
 * setters, and build() freezes them into an adapter. The adapter's of() then replays each non-null
 * id onto GAMNativeViewBinder.Builder in a fixed order before building. Nothing is validated here:
 * any Int is accepted and passed on.
 */
package com.zenrovel.cashblock.unit.adcash.adapter.nativead

import com.zenrovel.adcash.platform.provider.basement.nativeviewbinder.viewbinder.GAMNativeViewBinder

class GAMNativeViewAdapter private constructor(private val builder: Builder) {
    private val nativeAdLayoutId: Int
    private val nativeAdViewId: Int
    private val mediaViewId: Int?
    private val headlineViewId: Int?
    private val bodyViewId: Int?
    private val callToActionId: Int?
    private val iconViewId: Int?
    private val priceViewId: Int?
    private val starRatingViewId: Int?
    private val storeViewId: Int?
    private val advertiserViewId: Int?

    init {
        // The init block takes a snapshot of every builder value, so the adapter stays fixed even
        // if the builder is reused and changed after build().
        nativeAdLayoutId = builder.nativeAdLayoutId
        nativeAdViewId = builder.nativeAdViewId
        mediaViewId = builder.mediaViewId
        headlineViewId = builder.headlineViewId
        bodyViewId = builder.bodyViewId
        callToActionId = builder.callToActionId
        iconViewId = builder.iconViewId
        priceViewId = builder.priceViewId
        starRatingViewId = builder.starRatingViewId
        storeViewId = builder.storeViewId
        advertiserViewId = builder.advertiserViewId
    }

    /**
     * For example, Builder(layout, root).setHeadlineViewId(h).setIconViewId(i).build().of()
     * creates a GAMNativeViewBinder.Builder from layout and root. It calls only
     * setHeadlineViewId(h) and setIconViewId(i), skips the seven null ids, and returns build().
     */
    internal fun of(): GAMNativeViewBinder {
        with(GAMNativeViewBinder.Builder(nativeAdLayoutId, nativeAdViewId)) {
            // The this@GAMNativeViewAdapter label makes each read come from the adapter's own
            // fields. Inside with(), the lambda receiver is the innermost one, so a same-named
            // member of the binder builder would otherwise win name resolution.
            this@GAMNativeViewAdapter.mediaViewId?.let { setMediaViewId(it) }
            this@GAMNativeViewAdapter.headlineViewId?.let { setHeadlineViewId(it) }
            this@GAMNativeViewAdapter.bodyViewId?.let { setBodyViewId(it) }
            this@GAMNativeViewAdapter.callToActionId?.let { setCallToActionId(it) }
            this@GAMNativeViewAdapter.iconViewId?.let { setIconViewId(it) }
            this@GAMNativeViewAdapter.priceViewId?.let { setPriceViewId(it) }
            this@GAMNativeViewAdapter.starRatingViewId?.let { setStarRatingViewId(it) }
            this@GAMNativeViewAdapter.storeViewId?.let { setStoreViewId(it) }
            this@GAMNativeViewAdapter.advertiserViewId?.let { setAdvertiserViewId(it) }
            return build()
        }
    }

    /**
     * The two constructor ids are required and read-only; every other id is optional.
     */
    class Builder(
        val nativeAdLayoutId: Int,
        val nativeAdViewId: Int
    ) {
        /**
         * Private setters mean these values change only through the fluent methods below, each of
         * which returns this so calls can be chained.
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
         * build() can be called more than once, and each call yields a new adapter with the
         * builder's values at that moment.
         */
        fun build(): GAMNativeViewAdapter {
            return GAMNativeViewAdapter(this)
        }
    }
}
