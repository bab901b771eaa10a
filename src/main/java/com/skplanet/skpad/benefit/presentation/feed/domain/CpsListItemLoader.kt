/*
 * Loads CPS ad items through a FeedItemRepository. Every request is fixed to the CPS revenue type
 * with articles disabled, and callers choose only refresh and category. fetch returns a lazy
 * Single on the repository's fetch path, while loadCache and hasCpsAds read cached items
 * synchronously.
 */
package com.skplanet.skpad.benefit.presentation.feed.domain

import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.core.ad.AdRevenueType
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedListItem
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedLoadRequest
import com.skplanet.skpad.benefit.presentation.feed.domain.repository.FeedItemRepository

import io.reactivex.Single

class CpsListItemLoader(
        private val repository: FeedItemRepository) {

    companion object {
        private const val TAG: String = "CpsListItemLoader"
    }

    private fun createRequest(
            refresh: Boolean,
            cpsCategory: String?): FeedLoadRequest {
        return FeedLoadRequest(
                refresh = refresh,
                revenueTypes = arrayOf(AdRevenueType.CPS),
                cpsCategory = cpsCategory,
                loadArticles = false)
    }

    fun fetch(refresh: Boolean, cpsCategory: String?): Single<List<FeedListItem>> {
        return repository.fetchItems(createRequest(refresh, cpsCategory))
    }

    fun hasCpsAds(): Boolean {
        return loadCache().isNotEmpty()
    }

    @JvmOverloads
    fun loadCache(refresh: Boolean = false, cpsCategory: String? = null): List<FeedListItem> {
        return try {
            repository.loadCache(createRequest(refresh, cpsCategory)).blockingGet()
        } catch (e: Throwable) {
            SKPAdLog.w(TAG, "Unable to load cache")
            emptyList()
        }
    }

    fun reset() = repository.reset()
}
