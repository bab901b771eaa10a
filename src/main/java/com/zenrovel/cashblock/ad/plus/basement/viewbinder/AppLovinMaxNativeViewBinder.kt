package com.zenrovel.cashblock.ad.plus.basement.viewbinder

/**
 * The layout of a AppLovin MAX native ad and the ids of its parts; ids not set stay null and that part
 * is not bound. The builder keeps its ids to itself, so a caller building inside with(builder)
 * still reads its own values.
 */
class AppLovinMaxNativeViewBinder private constructor(
    val nativeAdLayoutId: Int,
    val nativeAdViewId: Int,
    val titleViewId: Int?,
    val bodyViewId: Int?,
    val advertiserViewId: Int?,
    val iconViewId: Int?,
    val mediaViewId: Int?,
    val optionViewId: Int?,
    val ctaViewId: Int?,
) {
    class Builder(
        private val nativeAdLayoutId: Int,
        private val nativeAdViewId: Int
    ) {
        private var titleViewId: Int? = null
        private var bodyViewId: Int? = null
        private var advertiserViewId: Int? = null
        private var iconViewId: Int? = null
        private var mediaViewId: Int? = null
        private var optionViewId: Int? = null
        private var ctaViewId: Int? = null

        fun setTitleViewId(viewId: Int): Builder {
            this.titleViewId = viewId
            return this
        }

        fun setBodyViewId(viewId: Int): Builder {
            this.bodyViewId = viewId
            return this
        }

        fun setAdvertiserViewId(viewId: Int): Builder {
            this.advertiserViewId = viewId
            return this
        }

        fun setIconViewId(viewId: Int): Builder {
            this.iconViewId = viewId
            return this
        }

        fun setMediaViewId(viewId: Int): Builder {
            this.mediaViewId = viewId
            return this
        }

        fun setOptionViewId(viewId: Int): Builder {
            this.optionViewId = viewId
            return this
        }

        fun setCtaViewId(viewId: Int): Builder {
            this.ctaViewId = viewId
            return this
        }

        fun build(): AppLovinMaxNativeViewBinder = AppLovinMaxNativeViewBinder(
            nativeAdLayoutId = nativeAdLayoutId,
            nativeAdViewId = nativeAdViewId,
            titleViewId = titleViewId,
            bodyViewId = bodyViewId,
            advertiserViewId = advertiserViewId,
            iconViewId = iconViewId,
            mediaViewId = mediaViewId,
            optionViewId = optionViewId,
            ctaViewId = ctaViewId
        )
    }
}
