package com.zenrovel.cashblock.ad.plus.basement.viewbinder

/**
 * The layout of a Fennera native ad and the ids of its parts; ids not set stay null and that part
 * is not bound. The builder keeps its ids to itself, so a caller building inside with(builder)
 * still reads its own values.
 */
class FenneraNativeViewBinder private constructor(
    val nativeAdLayoutId: Int,
    val nativeAdViewId: Int,
    val mainImageViewId: Int?,
    val logoImageViewId: Int?,
    val titleViewId: Int?,
    val descViewId: Int?,
    val priceViewId: Int?,
) {
    class Builder(
        private val nativeAdLayoutId: Int,
        private val nativeAdViewId: Int
    ) {
        private var mainImageViewId: Int? = null
        private var logoImageViewId: Int? = null
        private var titleViewId: Int? = null
        private var descViewId: Int? = null
        private var priceViewId: Int? = null

        fun setMainImageViewId(viewId: Int): Builder {
            this.mainImageViewId = viewId
            return this
        }

        fun setLogoImageViewId(viewId: Int): Builder {
            this.logoImageViewId = viewId
            return this
        }

        fun setTitleViewId(viewId: Int): Builder {
            this.titleViewId = viewId
            return this
        }

        fun setDescViewId(viewId: Int): Builder {
            this.descViewId = viewId
            return this
        }

        fun setPriceViewId(viewId: Int): Builder {
            this.priceViewId = viewId
            return this
        }

        fun build(): FenneraNativeViewBinder = FenneraNativeViewBinder(
            nativeAdLayoutId = nativeAdLayoutId,
            nativeAdViewId = nativeAdViewId,
            mainImageViewId = mainImageViewId,
            logoImageViewId = logoImageViewId,
            titleViewId = titleViewId,
            descViewId = descViewId,
            priceViewId = priceViewId
        )
    }
}
