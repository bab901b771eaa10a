/*
 * Computes the total available reward of cached native ads and publishes it through a
 * BehaviorSubject, so subscribers receive the latest total as soon as they subscribe. The
 * repository is fetched from the loader on each call rather than held. invoke reads the cache
 * synchronously and returns the total, while notifyDataChanged recomputes it through a
 * subscription and only pushes the result to the subject.
 */
package com.skplanet.skpad.benefit.presentation.feed.domain

import android.annotation.SuppressLint

import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedListItem
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedLoadRequest
import com.skplanet.skpad.benefit.presentation.feed.domain.repository.FeedItemRepository

import io.reactivex.subjects.BehaviorSubject

class TotalRewardUseCase(
        private val feedItemRepositoryLoader: FeedItemRepositoryLoader) {

    private val totalRewardSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    val totalReward: BehaviorSubject<Int> get() = totalRewardSubject

    operator fun invoke(): Int {
        return try {
            feedItemRepositoryLoader.loadRepository().run {
                val request = FeedLoadRequest(
                        refresh = false,
                        cpsCategory = null,
                        loadArticles = false,
                        revenueTypes = null)

                totalRewardSubject.onNext(
                        loadCache(request).blockingGet().sumAvailableReward())
            }
            totalRewardSubject.getValue() ?: 0
        } catch (error: Throwable) {
            SKPAdLog.d(TAG, "Failed to calculate total reward")

            // A failure leaves the subject unchanged, so the previously published total is
            // returned, or 0 before any success.
            totalRewardSubject.getValue() ?: 0
        }
    }

    @SuppressLint("CheckResult")
    fun notifyDataChanged() {

        feedItemRepositoryLoader.loadRepository().run {
            val request = FeedLoadRequest(
                    refresh = false,
                    cpsCategory = null,
                    loadArticles = false,
                    revenueTypes = null)

            loadCache(request).subscribe(
                    { totalReward.onNext(it.sumAvailableReward()) },
                    { SKPAdLog.d(TAG, "Failed to calculate total reward") })
        }
    }

    private fun List<FeedListItem>.sumAvailableReward(): Int {
        // For example, two NativeAdHolder items worth 10 and 5 plus any other item give 15,
        // because items that are not native ads add nothing.
        return sumBy {
            if (it is FeedListItem.NativeAdHolder) {
                it.nativeAd.availableReward
            } else {
                0
            }
        }
    }

    /**
     * This is a single-method interface, so a lambda can supply the repository at call time.
     */
    fun interface FeedItemRepositoryLoader {
        fun loadRepository(): FeedItemRepository
    }

    companion object {
        private const val TAG: String = "TotalRewardUseCase"
    }
}
