/*
 * Sorts native ads into the categories defined by CategoryType. Each ad is placed in every type
 * whose revenueTypes contain its parsed revenue type, so one ad can sit in several categories. Ads
 * whose revenue type name does not parse are skipped. Ad lists build up across categorize calls,
 * while counts are cleared at the start of each call and on failure.
 */
package com.skplanet.skpad.benefit.presentation.feed.category

import androidx.annotation.StringRes
import com.skplanet.skpad.benefit.core.ad.AdRevenueType
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd

class FeedMainCategorizer(private val stringFetcher: StringFetcher) : AdCategorizer {

    private val adsByCategory: MutableMap<FeedCategory, MutableList<NativeAd>> = mutableMapOf()
    private val countsByCategory: MutableMap<FeedCategory, Int> = mutableMapOf()

    private fun incrementCount(category: FeedCategory) {
        countsByCategory[category]?.also {
            countsByCategory[category] = it + 1
        } ?: run {
            countsByCategory[category] = 1
        }
    }

    private fun addAd(
        category: FeedCategory,
        ad: NativeAd
    ) {
        adsByCategory[category]?.also {
            it.add(ad)
        } ?: run {
            adsByCategory[category] = mutableListOf(ad)
        }
    }

    override fun categories(): List<FeedCategory> {
        val categories = mutableListOf<FeedCategory>()
        CategoryType.entries.forEach {
            val category = FeedCategory(it.name, stringFetcher.getString(it.resourceId))
            // The display text is part of equality, so a match needs the same fetched string that
            // was used in categorize.
            if (adsByCategory.keys.contains(category)) categories.add(category)
        }
        // Follows CategoryType declaration order and keeps only types that hold ads. With none, it
        // falls back to ALL, whose getAds may then be empty.
        return categories.ifEmpty {
            listOf(getDefaultCategory())
        }
    }

    override fun categorize(nativeAds: List<NativeAd>) {
        countsByCategory.clear()

        nativeAds.forEach { nativeAd ->
            val revenueType = AdRevenueType.getAdRevenueTypeFromName(nativeAd.ad.revenueType)
                ?: return@forEach

            CategoryType.entries.forEach { categoryType ->
                val category = FeedCategory(categoryType.name, stringFetcher.getString(categoryType.resourceId))
                if (categoryType.revenueTypes.contains(revenueType)) {
                    addAd(category, nativeAd)
                    incrementCount(category)
                }
            }
        }
    }

    override fun getAds(category: FeedCategory?) = adsByCategory[category] ?: emptyList()

    /**
     * Filters by the revenue types of ALL without touching the stored maps or counts.
     */
    fun getDefaultAdsFromList(nativeAds: List<NativeAd>): List<NativeAd> {
        val ads = mutableListOf<NativeAd>()
        nativeAds.forEach { nativeAd ->
            AdRevenueType.getAdRevenueTypeFromName(nativeAd.ad.revenueType)?.also {
                if (CategoryType.ALL.revenueTypes.contains(it)) {
                    ads.add(nativeAd)
                }
            }
        }
        return ads
    }

    override fun getDefaultCategory(): FeedCategory {
        with(CategoryType.ALL) {
            return FeedCategory(this.name, stringFetcher.getString(resourceId))
        }
    }
    /**
     * Returns 0 for a null or unseen category, and after onFailedToLoadAds clears the counts.
     */
    override fun getLastLoadedAdsCount(category: FeedCategory?) = countsByCategory[category] ?: 0

    override fun onFailedToLoadAds() {
        countsByCategory.clear()
    }

    interface StringFetcher {
        fun getString(@StringRes resId: Int): String
    }
}
