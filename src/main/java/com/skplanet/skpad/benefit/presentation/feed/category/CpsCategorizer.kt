/*
 * Groups CPS-revenue native ads into feed categories. Every CPS ad goes into the "all" category.
 * An ad that has a product also goes into a category named after the product's category, and
 * spotlighted products also go into a spotlighted category. Ad lists build up across categorize
 * calls, while counts are reset on each call and on failure. FeedCategory equality includes the
 * display text, so lookups depend on StringFetcher returning the same string each time.
 */
package com.skplanet.skpad.benefit.presentation.feed.category

import androidx.annotation.StringRes
import com.skplanet.skpad.benefit.core.ad.AdRevenueType
import com.skplanet.skpad.benefit.presentation.feed.R
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd

class CpsCategorizer(private val stringFetcher: StringFetcher) : AdCategorizer {

    /**
     * Never cleared here; entries are only added or replaced through updateAds.
     */
    private val adsByCategory = mutableMapOf<FeedCategory, MutableList<NativeAd>>()
    /**
     * Cleared at the start of categorize and in onFailedToLoadAds, so it reflects only the latest
     * load.
     */
    private val countsByCategory = mutableMapOf<FeedCategory, Int>()

    /**
     * A missing key starts at 1 and an existing one goes up by one.
     */
    fun incrementCount(category: FeedCategory) {
        countsByCategory[category]?.also {
            countsByCategory[category] = it + 1
        } ?: run {
            countsByCategory[category] = 1
        }
    }

    fun addAd(category: FeedCategory, ad: NativeAd) {
        (adsByCategory[category])?.also {
            it.add(ad)
        } ?: run {
            adsByCategory[category] = mutableListOf(ad)
        }
    }

    override fun categories(): List<FeedCategory>{
        val defaultCategory = getDefaultCategory()
        val spotlightedCategory = getSpotlightedCategory()

        // mutableMapOf keeps insertion order, so the categories appear in the order they were
        // first seen.
        val categories: MutableList<FeedCategory> = adsByCategory.keys.toMutableList()
        categories.remove(defaultCategory)
        categories.remove(spotlightedCategory)
        // The default always comes first, even with no ads, so the result is never empty. The
        // spotlighted category is always left out.
        categories.add(0, defaultCategory)

        return categories
    }

    override fun categorize(nativeAds: List<NativeAd>) {
        val defaultCategory = getDefaultCategory()
        countsByCategory.clear()

        for (ad in nativeAds) {
            if (AdRevenueType.getAdRevenueTypeFromName(ad.ad.revenueType) == AdRevenueType.CPS) {
                addAd(defaultCategory, ad)
                incrementCount(defaultCategory)

                // Ads without a product are filed and counted only under the default category.
                val product = ad.ad.product ?: continue
                // The raw product category serves as both tag and display text.
                val category = FeedCategory(product.category, product.category)

                addAd(category, ad)
                incrementCount(category)

                if (product.isSpotlighted) {
                    // Spotlighted ads are stored but not counted, so getLastLoadedAdsCount for
                    // this category stays 0.
                    addAd(getSpotlightedCategory(), ad)
                }
            }
        }
    }

    override fun getAds(category: FeedCategory?) = adsByCategory[category] ?: emptyList()
    override fun getDefaultCategory(): FeedCategory {
        val categoryTag = "all"
        val displayText = stringFetcher.getString(R.string.skpad_feed_category_all)
        return FeedCategory(categoryTag, displayText)
    }

    override fun getLastLoadedAdsCount(category: FeedCategory?) = countsByCategory[category] ?: 0
    /**
     * Returns only the ads whose product exists and is flagged spotlighted, or an empty list for
     * an unknown or null category.
     */
    fun getSpotlightedAds(category: FeedCategory?) = adsByCategory[category].orEmpty()
        .filter { it.ad.product != null }
        .filter { it.ad.product?.isSpotlighted == true }

    fun getSpotlightedCategory(): FeedCategory {
        val categoryTag = "spotlighted"
        val displayText = stringFetcher.getString(R.string.skpad_feed_spotlighted_items_title)
        return FeedCategory(categoryTag, displayText)
    }

    override fun onFailedToLoadAds() {
        countsByCategory.clear()
    }

    /**
     * Replaces the category's list with a copy of the given list. A null category does nothing.
     */
    fun updateAds(
        category: FeedCategory?,
        list: List<NativeAd>
    ) {
        category?.also {
            adsByCategory[it] = list.toMutableList()
        }
    }

    companion object

    interface StringFetcher {
        fun getString(@StringRes resId: Int): String
    }
}
