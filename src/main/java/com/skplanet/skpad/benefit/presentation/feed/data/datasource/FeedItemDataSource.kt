/*
 * Defines a source of feed items: load returns the matching items as a Single, reset clears the
 * source's state, and save stores items.
 */
package com.skplanet.skpad.benefit.presentation.feed.data.datasource

import com.skplanet.skpad.benefit.core.ad.AdRevenueType
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedListItem
import io.reactivex.Single

interface FeedItemDataSource {

  fun load(refresh: Boolean, types: Array<AdRevenueType>?, cpsCategory: String?, includeArticles: Boolean = false): Single<List<FeedListItem>>

  fun reset()

  fun save(feedListItems: List<FeedListItem>)
}
