/*
 * Turns a set of view ids for a native ad layout into a FenneraNativeViewBinder. Callers fill the
 * nested Builder with the two required ids and any optional ones, then call build() to get an
 * adapter holding a fixed copy of those ids. The adapter's of() then hands each id that was set to
 * FenneraNativeViewBinder.Builder and returns what that builder builds.
 */
package com.zenrovel.cashblock.unit.adcash.adapter.nativead

import com.zenrovel.cashblock.ad.plus.basement.viewbinder.FenneraNativeViewBinder

class FenneraNativeViewAdapter private constructor(private val builder: Builder) {
    private val nativeAdLayoutId: Int
    private val nativeAdViewId: Int
    private val mainImageViewId: Int?
    private val logoImageViewId: Int?
    private val titleViewId: Int?
    private val descViewId: Int?
    private val priceViewId: Int?

    init {
        // Values are copied out of the builder here, so setter calls made on the same builder
        // after build() do not change this adapter.
        nativeAdLayoutId = builder.nativeAdLayoutId
        nativeAdViewId = builder.nativeAdViewId
        mainImageViewId = builder.mainImageViewId
        logoImageViewId = builder.logoImageViewId
        titleViewId = builder.titleViewId
        descViewId = builder.descViewId
        priceViewId = builder.priceViewId
    }

    internal fun of(): FenneraNativeViewBinder {
        with(FenneraNativeViewBinder.Builder(nativeAdLayoutId, nativeAdViewId)) {
            // Only ids that were set are forwarded: a null skips the call, so the binder builder
            // never receives a setter call for an absent view.
            mainImageViewId?.let { setMainImageViewId(it) }
            logoImageViewId?.let { setLogoImageViewId(it) }
            titleViewId?.let { setTitleViewId(it) }
            descViewId?.let { setDescViewId(it) }
            priceViewId?.let { setPriceViewId(it) }
            // Because with() is inline, this return exits of() itself and hands back the built
            // binder.
            return build()
        }
    }

    class Builder(
        val nativeAdLayoutId: Int,
        val nativeAdViewId: Int
    ) {
        /**
         * Optional ids start null and change only through the setters below; the internal getter
         * lets the adapter's init block read them. Calling a setter twice keeps the last value.
         */
        internal var mainImageViewId: Int? = null
            private set
        internal var logoImageViewId: Int? = null
            private set
        internal var titleViewId: Int? = null
            private set
        internal var descViewId: Int? = null
            private set
        internal var priceViewId: Int? = null
            private set

        fun setMainImageViewId(viewId: Int): Builder {
            this.mainImageViewId = viewId
            return this
        }

        fun setLogoImageViewId(viewId: Int): Builder {
            logoImageViewId = viewId
            return this
        }

        fun setTitleViewId(viewId: Int): Builder {
            titleViewId = viewId
            return this
        }

        fun setDescViewId(viewId: Int): Builder {
            descViewId = viewId
            return this
        }

        fun setPriceViewId(viewId: Int): Builder {
            priceViewId = viewId
            return this
        }

        fun build(): FenneraNativeViewAdapter {
            return FenneraNativeViewAdapter(this)
        }
    }
}
