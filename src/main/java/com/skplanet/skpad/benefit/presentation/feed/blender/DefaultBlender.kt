/*
 * Interleaves ads and native articles into one feed list, using ad and article ratios read once
 * from BenefitSettings at construction. Each loop pass takes up to adRatio ads and then up to
 * articleRatio articles, so each kind keeps its input order. A pass that places nothing appends
 * all leftovers, so the loop always ends.
 */
package com.skplanet.skpad.benefit.presentation.feed.blender

import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.core.models.Ad
import com.skplanet.skpad.benefit.core.unit.model.BenefitSettings
import com.skplanet.skpad.benefit.presentation.article.NativeArticle
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedListItem

class DefaultBlender(
    benefitSettings: BenefitSettings,
) : Blender {

    private val adRatio = benefitSettings.feedAdRatio
    private val articleRatio = benefitSettings.feedArticleRatio

    override fun blend(
        unitId: String,
        ads: List<Ad>,
        nativeArticles: List<NativeArticle>,
    ): List<FeedListItem> {
        SKPAdLog.d(TAG, "blend() adRatio:$adRatio articleRatio:$articleRatio")
        val adItemsCount = ads.size
        val articleItemsCount = nativeArticles.size
        val itemsTotalCount = adItemsCount + articleItemsCount

        val items = mutableListOf<FeedListItem>()
        var adIndex = 0
        var articleIndex = 0
        // Interleave ads and articles by the configured ratios until every item is placed
        while (items.size < itemsTotalCount) {
            // Kept to detect a pass that adds nothing, for example once one kind is used up while
            // its ratio is the only non-zero one; without it the loop would spin forever.
            val sizeBefore = items.size
            // Worked example: adRatio 2, articleRatio 1, with 3 ads and 2 articles. Pass one adds
            // ad0, ad1 and art0; pass two adds ad2 and art1, giving ad, ad, article, ad, article.
            // A ratio of zero or below gives an empty range here.
            for (i in 0 until adRatio) {
                if (adIndex < ads.size) {
                    items.add(FeedListItem.getFeedListItemFromAd(unitId, ads[adIndex]))
                    adIndex += 1
                }
            }
            for (i in 0 until articleRatio) {
                if (articleIndex < nativeArticles.size) {
                    items.add(FeedListItem.Article(nativeArticles[articleIndex]))
                    articleIndex += 1
                }
            }
            // If a pass places nothing, the remaining ads and articles are appended in order.
            if (items.size == sizeBefore) {
                ads.drop(adIndex).forEach { items.add(FeedListItem.getFeedListItemFromAd(unitId, it)) }
                nativeArticles.drop(articleIndex).forEach { items.add(FeedListItem.Article(it)) }
            }
        }
        return items
    }

    companion object {
        const val TAG = "DefaultBlender"
    }
}
