/*
 * Reads feed items from two injected data sources. fetchItems pulls from the remote source and
 * copies each successful result into the cache source, loadCache reads only the cache, and reset
 * clears both. Both sources receive the same four request fields, so the cache gets a list only
 * after a remote fetch succeeds.
 */
package com.skplanet.skpad.benefit.presentation.feed.data.repository

import com.skplanet.skpad.benefit.presentation.feed.data.datasource.FeedItemDataSource
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedListItem
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedLoadRequest
import com.skplanet.skpad.benefit.presentation.feed.domain.repository.FeedItemRepository

import io.reactivex.Single

class FeedItemRepositoryImpl(
        private val cacheFeedItemDataSource: FeedItemDataSource,
        private val remoteFeedItemDataSource: FeedItemDataSource) : FeedItemRepository {
    override fun fetchItems(feedLoadRequest: FeedLoadRequest): Single<List<FeedListItem>> {
        return with(feedLoadRequest) {
            // Store freshly fetched items in the cache on success
            remoteFeedItemDataSource.load(refresh, revenueTypes, cpsCategory, loadArticles)
                    .doOnSuccess { cacheFeedItemDataSource.save(it) }
        }
    }

    override fun loadCache(feedLoadRequest: FeedLoadRequest): Single<List<FeedListItem>> {
        return with(feedLoadRequest) {
            cacheFeedItemDataSource.load(refresh, revenueTypes, cpsCategory, loadArticles)
        }
    }

    override fun reset() {
        cacheFeedItemDataSource.reset()
        remoteFeedItemDataSource.reset()
    }
}
