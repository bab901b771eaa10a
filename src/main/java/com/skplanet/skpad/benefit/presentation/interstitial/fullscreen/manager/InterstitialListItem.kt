/*
 * Models each row of a fullscreen interstitial list as a sealed item type whose integer view type
 * is the ordinal of its ViewType entry. Ad-backed rows expose their ad through AdHolder: most wrap
 * a NativeAd and read the ad from it, while HtmlAd holds the ad directly. The companion turns a
 * raw ad into a row by its creative type, falling back to revenue type, and picks out the UI-only
 * rows by view type.
 */
package com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.manager

import com.skplanet.skpad.benefit.core.ad.AdRevenueType
import com.skplanet.skpad.benefit.core.models.CreativeBannerSdk
import com.skplanet.skpad.benefit.core.models.CreativeSdk
import com.skplanet.skpad.benefit.core.models.CreativeWebBanner
import com.skplanet.skpad.benefit.presentation.article.NativeArticle
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd

internal sealed class InterstitialListItem {
    /**
     * Every item returns a ViewType ordinal here, so reordering the enum changes the integer of
     * every item.
     */
    abstract val viewType: Int
    enum class ViewType {
        AD, CPS_AD, ARTICLE, SDK_AD, SDK_BANNER, FILTER, PRIVACY_POLICY, HTML_AD, SPOTLIGHT, SORT
    }

    interface AdHolder {
        val ad: com.skplanet.skpad.benefit.core.models.Ad
    }

    interface NativeAdHolder : AdHolder {
        val nativeAd: NativeAd

        /**
         * Holders built on a NativeAd only have to supply nativeAd, and ad is read through it.
         */
        override val ad: com.skplanet.skpad.benefit.core.models.Ad
            get() = nativeAd.ad
    }

    data class Ad(override val nativeAd: NativeAd) : InterstitialListItem(), NativeAdHolder {
        override val viewType: Int
            get() = ViewType.AD.ordinal
    }

    data class CpsAd(override val nativeAd: NativeAd) : InterstitialListItem(), NativeAdHolder {
        override val viewType: Int
            get() = ViewType.CPS_AD.ordinal
    }

    data class SdkAd(override val nativeAd: NativeAd) : InterstitialListItem(), NativeAdHolder {
        override val viewType: Int
            get() = ViewType.SDK_AD.ordinal
    }

    data class SdkBanner(override val nativeAd: NativeAd) : InterstitialListItem(), NativeAdHolder {
        override val viewType: Int
            get() = ViewType.SDK_BANNER.ordinal
    }

    data class Article(val nativeArticle: NativeArticle) : InterstitialListItem() {
        override val viewType: Int
            get() = ViewType.ARTICLE.ordinal
    }

    data class HtmlAd(override val ad: com.skplanet.skpad.benefit.core.models.Ad) : InterstitialListItem(), AdHolder {
        override val viewType: Int
            get() = ViewType.HTML_AD.ordinal
    }

    // UI Objects

    sealed interface UiObjects

    object Sort : InterstitialListItem(), UiObjects {
        override val viewType: Int
            get() = ViewType.SORT.ordinal
    }

    object Spotlight : InterstitialListItem(), UiObjects {
        override val viewType: Int
            get() = ViewType.SPOTLIGHT.ordinal
    }

    object PrivacyPolicy : InterstitialListItem(), UiObjects {
        override val viewType: Int
            get() = ViewType.PRIVACY_POLICY.ordinal
    }

    /**
     * As a data class, two Filter items are equal when their category lists are equal.
     */
    data class Filter(val categories: List<String>) : InterstitialListItem(), UiObjects {
        override val viewType: Int
            get() = ViewType.FILTER.ordinal
    }

    companion object {
        /**
         * Picks the row from the creative's runtime class, and only other creatives fall back to
         * revenue type. For example, a CreativeSdk creative becomes SdkAd whatever its revenue
         * type. Never returns HtmlAd or Article.
         */
        fun getInterstitialListItemFromAd(
            unitId: String,
            ad: com.skplanet.skpad.benefit.core.models.Ad
        ): InterstitialListItem =
            when (ad.creative) {
                is CreativeWebBanner -> Ad(NativeAd.fromAd(ad, unitId))
                is CreativeSdk -> SdkAd(NativeAd.fromAd(ad, unitId))
                is CreativeBannerSdk -> SdkBanner(NativeAd.fromAd(ad, unitId))
                else -> AdRevenueType.getAdRevenueTypeFromName(ad.revenueType).let {
                    if (it == AdRevenueType.CPS) CpsAd(NativeAd.fromAd(ad, unitId)) else Ad(
                        NativeAd.fromAd(ad, unitId)
                    )
                }
            }

        /**
         * True only for the four UiObjects view types. For example, ARTICLE's ordinal 2 gives
         * false, while SORT's ordinal 9 gives true.
         */
        @JvmStatic
        fun isUiViewType(viewType: Int) = viewType in listOf(
            ViewType.FILTER.ordinal,
            ViewType.PRIVACY_POLICY.ordinal,
            ViewType.SPOTLIGHT.ordinal,
            ViewType.SORT.ordinal
        )
    }
}
