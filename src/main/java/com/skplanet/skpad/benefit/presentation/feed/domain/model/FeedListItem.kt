/*
 * Models every kind of row a feed list can show as one sealed hierarchy, where each row reports
 * its viewType as the ordinal of a ViewType entry, so an int view type maps back to exactly one
 * entry. Rows that carry an ad implement AdHolder: HtmlAd stores the raw ad directly, while the
 * NativeAdHolder rows store a NativeAd and take the ad from it. Rows that carry no ad implement
 * UiObjects, and isUiViewType tells their view types apart from the rest. getFeedListItemFromAd
 * turns one loaded ad into the matching row, checking the creative type before the revenue type.
 */
package com.skplanet.skpad.benefit.presentation.feed.domain.model

import com.skplanet.skpad.benefit.core.ad.AdRevenueType
import com.skplanet.skpad.benefit.core.models.Ad as SkpAd
import com.skplanet.skpad.benefit.core.models.CreativeBannerSdk
import com.skplanet.skpad.benefit.core.models.CreativeHtml
import com.skplanet.skpad.benefit.core.models.CreativeSdk
import com.skplanet.skpad.benefit.core.models.CreativeWebBanner
import com.skplanet.skpad.benefit.presentation.article.NativeArticle
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd

sealed class FeedListItem {
    /**
     * View types are ordinals, so reordering or inserting entries changes the int of every later
     * entry, and anything that stored or compared those ints would then point at a different row
     * kind.
     */
    enum class ViewType {
        AD, CPS_AD, ARTICLE, SDK_AD, SDK_BANNER, FILTER, PRIVACY_POLICY, HTML_AD, SPOTLIGHT, SORT
    }

    interface UiObjects

    abstract val viewType: Int

    data class Ad(override val nativeAd: NativeAd) : FeedListItem(), NativeAdHolder {
        override val viewType get() = ViewType.AD.ordinal
    }

    data class CpsAd(override val nativeAd: NativeAd) : FeedListItem(), NativeAdHolder {
        override val viewType get() = ViewType.CPS_AD.ordinal
    }

    data class Article(val nativeArticle: NativeArticle) : FeedListItem() {
        override val viewType get() = ViewType.ARTICLE.ordinal
    }

    data class SdkAd(override val nativeAd: NativeAd) : FeedListItem(), NativeAdHolder {
        override val viewType get() = ViewType.SDK_AD.ordinal
    }

    data class SdkBanner(override val nativeAd: NativeAd) : FeedListItem(), NativeAdHolder {
        override val viewType get() = ViewType.SDK_BANNER.ordinal
    }

    data class Filter(val categories: List<String>) : FeedListItem(), UiObjects {
        override val viewType get() = ViewType.FILTER.ordinal
    }

    object PrivacyPolicy : FeedListItem(), UiObjects {
        override val viewType get() = ViewType.PRIVACY_POLICY.ordinal
    }

    data class HtmlAd(override val ad: SkpAd) : FeedListItem(), AdHolder {
        override val viewType get() = ViewType.HTML_AD.ordinal
    }

    object Spotlight : FeedListItem(), UiObjects {
        override val viewType get() = ViewType.SPOTLIGHT.ordinal
    }

    object Sort : FeedListItem(), UiObjects {
        override val viewType get() = ViewType.SORT.ordinal
    }

    interface NativeAdHolder : AdHolder {
        val nativeAd: NativeAd
        /**
         * Implementers supply only nativeAd, and ad always reflects it, so the two cannot
         * disagree.
         */
        override val ad: SkpAd get() = nativeAd.ad
    }

    interface AdHolder {
        val ad: SkpAd
    }

    companion object {
        @JvmStatic
        fun isUiViewType(viewType: Int): Boolean {
            // Covers exactly the four rows that implement UiObjects; a new UI row also needs its
            // ordinal added here or it is treated as a non-UI view type.
            return listOf(
                ViewType.FILTER.ordinal,
                ViewType.PRIVACY_POLICY.ordinal,
                ViewType.SPOTLIGHT.ordinal,
                ViewType.SORT.ordinal
            ).contains(viewType)
        }

        /**
         * The creative checks run first, so a CPS ad with a CreativeSdk creative becomes SdkAd
         * rather than CpsAd. Both CreativeWebBanner and the final fallback yield Ad, and only the
         * HtmlAd branch skips building a NativeAd.
         */
        fun getFeedListItemFromAd(unitId: String, ad: SkpAd): FeedListItem {
            return if (ad.creative is CreativeWebBanner) {
                Ad(nativeAd = NativeAd.fromAd(ad, unitId))
            } else if (ad.creative is CreativeHtml) {
                HtmlAd(ad = ad)
            } else if (ad.creative is CreativeSdk) {
                SdkAd(nativeAd = NativeAd.fromAd(ad, unitId))
            } else if (ad.creative is CreativeBannerSdk) {
                SdkBanner(nativeAd = NativeAd.fromAd(ad, unitId))
            } else if (AdRevenueType.CPS == AdRevenueType.getAdRevenueTypeFromName(ad.revenueType)) {
                CpsAd(nativeAd = NativeAd.fromAd(ad, unitId))
            } else {
                Ad(nativeAd = NativeAd.fromAd(ad, unitId))
            }
        }
    }
}
