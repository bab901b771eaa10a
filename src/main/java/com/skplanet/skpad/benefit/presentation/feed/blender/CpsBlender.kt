/*
 * Turns every ad into a feed item in its original order and returns them as a mutable list; the
 * native articles are not used.
 */
package com.skplanet.skpad.benefit.presentation.feed.blender

import com.skplanet.skpad.benefit.core.models.Ad
import com.skplanet.skpad.benefit.presentation.article.NativeArticle
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedListItem

class CpsBlender : Blender {

    override fun blend(
        unitId: String,
        ads: List<Ad>,
        nativeArticles: List<NativeArticle>
    ): List<FeedListItem> = ads.map {
        FeedListItem.getFeedListItemFromAd(unitId, it)
    }.toMutableList()
}
