/*
 * Keeps one FeedItemRepository per FeedConfig and caches loaders and total-reward use cases in
 * maps under the same config key. Each loader or use case gets its repository through
 * getFeedItemRepository, so all objects for one key share that repository and its cache. reset
 * removes all four entries for a key, and the next getter call rebuilds them. The process shares
 * one manager through getInstance.
 */
package com.skplanet.skpad.benefit.presentation.feed

import android.util.Base64
import com.skplanet.skpad.benefit.core.unit.UnitManager
import com.skplanet.skpad.benefit.presentation.feed.data.datasource.CacheFeedItemDataSource
import com.skplanet.skpad.benefit.presentation.feed.data.datasource.RemoteFeedItemDataSource
import com.skplanet.skpad.benefit.presentation.feed.data.repository.FeedItemRepositoryImpl
import com.skplanet.skpad.benefit.presentation.feed.domain.CpsListItemLoader
import com.skplanet.skpad.benefit.presentation.feed.domain.FeedListItemLoader
import com.skplanet.skpad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.skplanet.skpad.benefit.presentation.feed.domain.repository.FeedItemRepository
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream

class FeedItemLoaderManager(private val unitManager: UnitManager) {
    /**
     * Values are stored as Any and cast back to the expected type by each getter.
     */
    private val feedListItemLoaders = mutableMapOf<String, Any>()
    private val cpsListItemLoaders = mutableMapOf<String, Any>()
    private val feedItemRepositories = mutableMapOf<String, Any>()
    private val totalRewardUseCases = mutableMapOf<String, Any>()

    /**
     * The key is the Base64 text of the config's Java serialization, so separate config objects
     * with the same serialized content map to the same entries. If serialization throws, the
     * hashCode string is used instead.
     */
    private fun getFeedConfigKey(config: FeedConfig): String {
        return try {
            ByteArrayOutputStream().use { bos ->
                ObjectOutputStream(bos).use { oos ->
                    oos.writeObject(config)
                    Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)
                }
            }
        } catch (e: Exception) {
            config.hashCode().toString()
        }
    }

    fun getFeedCpsListItemLoader(feedConfig: FeedConfig): CpsListItemLoader {
        val key = getFeedConfigKey(feedConfig)
        @Suppress("UNCHECKED_CAST")
        return cpsListItemLoaders.getOrPut(key) {
            CpsListItemLoader(
                getFeedItemRepository(feedConfig)
            )
        } as CpsListItemLoader
    }

    /**
     * It pairs a new cache source with a remote source bound to this config and unit manager.
     * Because it is cached per key, the cache is shared until reset.
     */
    fun getFeedItemRepository(feedConfig: FeedConfig): FeedItemRepository {
        val key = getFeedConfigKey(feedConfig)
        @Suppress("UNCHECKED_CAST")
        return feedItemRepositories.getOrPut(key) {
            FeedItemRepositoryImpl(
                CacheFeedItemDataSource(),
                RemoteFeedItemDataSource(feedConfig, unitManager)
            )
        } as FeedItemRepository
    }

    fun getFeedListItemLoader(feedConfig: FeedConfig): FeedListItemLoader {
        val key = getFeedConfigKey(feedConfig)
        @Suppress("UNCHECKED_CAST")
        return feedListItemLoaders.getOrPut(key) {
            FeedListItemLoader(
                getFeedItemRepository(feedConfig)
            )
        } as FeedListItemLoader
    }

    fun getTotalRewardUseCase(feedConfig: FeedConfig): TotalRewardUseCase {
        val key = getFeedConfigKey(feedConfig)
        @Suppress("UNCHECKED_CAST")
        return totalRewardUseCases.getOrPut(key) {
            // The repository is looked up through the manager each time loadRepository is called,
            // so a use case held after reset gets the rebuilt repository.
            TotalRewardUseCase(object : TotalRewardUseCase.FeedItemRepositoryLoader {
                override fun loadRepository(): FeedItemRepository {
                    return getFeedItemRepository(feedConfig)
                }
            })
        } as TotalRewardUseCase
    }

    /**
     * Removes the loaders, repository and use case for this config's key; missing keys are
     * ignored.
     */
    fun reset(feedConfig: FeedConfig) {
        val key = getFeedConfigKey(feedConfig)
        feedListItemLoaders.remove(key)
        cpsListItemLoaders.remove(key)
        feedItemRepositories.remove(key)
        totalRewardUseCases.remove(key)
    }

    companion object {
        private var instance: FeedItemLoaderManager? = null

        fun getInstance(unitManager: UnitManager): FeedItemLoaderManager {
            // The unitManager from the first call is kept; unitManager arguments to later calls
            // have no effect.
            return instance ?: FeedItemLoaderManager(unitManager).also { instance = it }
        }
    }
}
