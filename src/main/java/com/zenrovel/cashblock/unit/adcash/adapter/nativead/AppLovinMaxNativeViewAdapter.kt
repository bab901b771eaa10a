/*
 * Wraps the layout and view ids for a native ad in a chained Builder and converts them into an
 * AppLovinMaxNativeViewBinder when of() is called. The two ids passed to the Builder constructor
 * are required. The seven others stay null until their setter runs, and of() forwards only those
 * that are non-null.
 */
package com.zenrovel.cashblock.unit.adcash.adapter.nativead

import com.zenrovel.cashblock.ad.plus.basement.viewbinder.AppLovinMaxNativeViewBinder

/**
 * Fields are copied from the Builder at construction, so later Builder changes do not affect an
 * adapter that is already built.
 */
class AppLovinMaxNativeViewAdapter private constructor(private val builder: Builder) {
    private val nativeAdLayoutId = builder.nativeAdLayoutId
    private val nativeAdViewId = builder.nativeAdViewId
    private val titleViewId = builder.titleViewId
    private val bodyViewId = builder.bodyViewId
    private val advertiserViewId = builder.advertiserViewId
    private val iconViewId = builder.iconViewId
    private val mediaViewId = builder.mediaViewId
    private val optionViewId = builder.optionViewId
    private val ctaViewId = builder.ctaViewId

    class Builder(
        val nativeAdLayoutId: Int,
        val nativeAdViewId: Int,
    ) {
        /**
         * Null means unset. None of these ids has a default, so an unset id is simply not passed
         * to the binder builder.
         */
        internal var titleViewId: Int? = null
        internal var bodyViewId: Int? = null
        internal var advertiserViewId: Int? = null
        internal var iconViewId: Int? = null
        internal var mediaViewId: Int? = null
        internal var optionViewId: Int? = null
        internal var ctaViewId: Int? = null
        /**
         * Setters return the Builder for chaining, and a repeated call overwrites the earlier id.
         */
        fun setTitleViewId(viewId: Int) = apply {
            this.titleViewId = viewId
        }

        fun setBodyViewId(viewId: Int) = apply {
            this.bodyViewId = viewId
        }

        fun setAdvertiserViewId(viewId: Int) = apply {
            this.advertiserViewId = viewId
        }

        fun setIconViewId(viewId: Int) = apply {
            this.iconViewId = viewId
        }

        fun setMediaViewId(viewId: Int) = apply {
            this.mediaViewId = viewId
        }

        fun setOptionViewId(viewId: Int) = apply {
            this.optionViewId = viewId
        }

        fun setCtaViewId(viewId: Int) = apply {
            this.ctaViewId = viewId
        }

        fun build() = AppLovinMaxNativeViewAdapter(this)
    }

    /**
     * Example: if only setCtaViewId(cta) and setMediaViewId(media) were called, the binder builder
     * receives setMediaViewId and then setCtaViewId, in the order of the checks below. It gets
     * nothing for the other five ids.
     */
    internal fun of(): AppLovinMaxNativeViewBinder {
        return AppLovinMaxNativeViewBinder.Builder(this.nativeAdLayoutId, this.nativeAdViewId).apply {
            this@AppLovinMaxNativeViewAdapter.titleViewId?.let {
                setTitleViewId(it)
            }
            this@AppLovinMaxNativeViewAdapter.bodyViewId?.let {
                setBodyViewId(it)
            }
            this@AppLovinMaxNativeViewAdapter.advertiserViewId?.let {
                setAdvertiserViewId(it)
            }
            this@AppLovinMaxNativeViewAdapter.iconViewId?.let {
                setIconViewId(it)
            }
            this@AppLovinMaxNativeViewAdapter.mediaViewId?.let {
                setMediaViewId(it)
            }
            this@AppLovinMaxNativeViewAdapter.optionViewId?.let {
                setOptionViewId(it)
            }
            this@AppLovinMaxNativeViewAdapter.ctaViewId?.let {
                setCtaViewId(it)
            }
        }.build()
    }
}
