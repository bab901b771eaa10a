/*
 * Keeps feed items in memory and serves filtered views of them. save appends items, reset empties
 * the list, and load narrows the stored items by article inclusion, revenue type and CPS category.
 */
package com.skplanet.skpad.benefit.presentation.feed.data.datasource

import com.skplanet.skpad.benefit.core.ad.AdRevenueType
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedListItem
import io.reactivex.Single

internal class CacheFeedItemDataSource : FeedItemDataSource {

  private val items: MutableList<FeedListItem> = ArrayList()
  override fun load(refresh: Boolean,
                    types: Array<AdRevenueType>?,
                    cpsCategory: String?,
                    includeArticles: Boolean): Single<List<FeedListItem>> {

    // A refresh clears the cache first, so this load returns an empty list.
    if (refresh) reset()

    var ret = items
    if (!includeArticles) {
      ret = ret.filter { item -> item !is FeedListItem.Article }.toMutableList()
    }

    // The types are copied into a new set, so removing EXCPS below leaves the caller's array
    // untouched.
    val typesSet: MutableSet<AdRevenueType> = types?.toMutableSet() ?: mutableSetOf()

    if (typesSet.isNotEmpty()) {
      // EXCPS only removes CPS ads, and any remaining types then act as an allow-list for the
      // other ad holders.
      if (typesSet.contains(AdRevenueType.EXCPS)) {
        ret = ret.filter { item -> item !is FeedListItem.CpsAd }.toMutableList()
        typesSet.remove(AdRevenueType.EXCPS)
      }

      if (typesSet.isNotEmpty()) {
        // Items that are not ad holders always pass, and ad holders pass only when their
        // revenueType name maps to a requested type.
        ret = ret.filter { item ->
          item !is FeedListItem.AdHolder || typesSet.contains(AdRevenueType.getAdRevenueTypeFromName(item.ad.revenueType))
        }.toMutableList()
      }
    }

    // Non-CPS items pass here. A CPS ad must match the category exactly, so one without a product
    // is dropped.
    if (cpsCategory != null) ret = ret.filter { item -> item !is FeedListItem.CpsAd || cpsCategory == item.ad.product?.category }.toMutableList()

    return Single.just(ret)
  }

  override fun reset() = items.clear()

  override fun save(feedListItems: List<FeedListItem>) {
    items.addAll(feedListItems)
  }
}
