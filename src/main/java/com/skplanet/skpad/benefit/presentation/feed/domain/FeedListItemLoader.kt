/*
 * Loads general feed items through a FeedItemRepository. The caller chooses refresh, revenue types
 * and whether articles are included, while the CPS category is always null. fetch hands a lazy
 * Single to the repository's fetch path, and loadCache and hasFeedItems read the cache
 * synchronously.
 */
package com.skplanet.skpad.benefit.presentation.feed.domain

import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.core.ad.AdRevenueType
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedListItem
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedLoadRequest
import com.skplanet.skpad.benefit.presentation.feed.domain.repository.FeedItemRepository

import io.reactivex.Single

class FeedListItemLoader(
        private val repository: FeedItemRepository) {

    companion object {
        private const val TAG: String = "FeedListItemLoader"
    }

    private fun createRequest(
            refresh: Boolean,
            revenueTypes: Array<AdRevenueType>?,
            loadArticles: Boolean): FeedLoadRequest {
        return FeedLoadRequest(
                refresh = refresh,
                revenueTypes = revenueTypes,
                cpsCategory = null,
                loadArticles = loadArticles)
    }

    fun fetch(
            refresh: Boolean,
            revenueTypes: Array<AdRevenueType>?,
            loadArticles: Boolean): Single<List<FeedListItem>> {
        return repository.fetchItems(
                createRequest(refresh, revenueTypes, loadArticles))
    }

    /**
     * Relies on the loadCache defaults, so the request is refresh=false, revenueTypes=null and
     * loadArticles=true. A failed cache read counts as having no items.
     */
    fun hasFeedItems(): Boolean {
        return loadCache().isNotEmpty()
    }

    @JvmOverloads
    fun loadCache(
            refresh: Boolean = false,
            revenueTypes: Array<AdRevenueType>? = null,
            loadArticles: Boolean = true): List<FeedListItem> {
        // blockingGet waits on the cache Single, and every Throwable becomes a logged warning and
        // an empty list.
        return try {
            repository.loadCache(createRequest(refresh, revenueTypes, loadArticles)).blockingGet()
        } catch (e: Throwable) {
            SKPAdLog.w(TAG, "Unable to load cache")
            emptyList()
        }
    }

    fun reset() = repository.reset()
}
