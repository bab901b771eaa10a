/*
 * Builds the feed's three view models for ViewModelProvider and passes each one the injected
 * config, use cases and remote config. create tests the requested class against FeedViewModel,
 * then FeedAdViewModel, then FeedCpsViewModel, and the first match wins. Each call creates a fresh
 * view model and asks feedItemLoaderManager for its list loaders. The ad branch also builds new
 * SDK renderer and banner provider factories on every call. Any class that matches none of the
 * three branches throws.
 */
package com.skplanet.skpad.benefit.presentation.feed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.skplanet.adnadloader.SdkBannerProviderFactory
import com.skplanet.adnadloader.SdkRendererFactory
import com.skplanet.skpad.benefit.core.ad.domain.usecase.FetchCpsCategoryUseCase
import com.skplanet.skpad.benefit.core.auth.AuthManager
import com.skplanet.skpad.benefit.core.reward.domain.BaseRewardUseCase
import com.skplanet.skpad.benefit.presentation.feed.ad.FeedBannerProviderLoader
import com.skplanet.skpad.benefit.presentation.feed.ad.FeedSdkAdsLoader
import com.skplanet.skpad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.skplanet.skpad.benefit.presentation.feed.interstitial.FeedInterstitialAdLoader
import com.skplanet.skpad.benefit.presentation.feed.viewmodel.FeedAdViewModel
import com.skplanet.skpad.benefit.presentation.feed.viewmodel.FeedCpsViewModel
import com.skplanet.skpad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyUseCase
import javax.inject.Inject

class FeedViewModelFactory @Inject constructor(
    private val context: Context,
    private val feedConfig: FeedConfig,
    private val authManager: AuthManager,
    private val privacyPolicyUseCase: PrivacyPolicyUseCase,
    private val fetchCpsCategoryUseCase: FetchCpsCategoryUseCase,
    private val baseRewardUseCase: BaseRewardUseCase,
    private val feedItemLoaderManager: FeedItemLoaderManager,
    private val totalRewardUseCase: TotalRewardUseCase,
    private val feedRemoteConfig: FeedRemoteConfig,
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked, but each branch is entered only when modelClass accepts the instance
     * it builds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom is also true for supertypes. For example,
            // create(ViewModel::class.java) matches here and returns a FeedViewModel.
            modelClass.isAssignableFrom(FeedViewModel::class.java) -> {
                // Both loaders come from the manager, keyed by the same feedConfig.
                val feedListItemLoader = feedItemLoaderManager.getFeedListItemLoader(feedConfig)
                val cpsListItemLoader = feedItemLoaderManager.getFeedCpsListItemLoader(feedConfig)

                FeedViewModel(
                    feedConfig, feedListItemLoader, cpsListItemLoader,
                    feedRemoteConfig, baseRewardUseCase, authManager.userProfile,
                    totalRewardUseCase,
                    FeedInterstitialAdLoader,
                    authManager.getVDID() ?: "",
                ) as T
            }
            modelClass.isAssignableFrom(FeedAdViewModel::class.java) -> {
                // New factories and loaders are built for every FeedAdViewModel, so none are
                // shared between instances.
                val fsaFactory = SdkRendererFactory(context)
                val feedSdkAdsLoader = FeedSdkAdsLoader(fsaFactory)

                val bpFactory = SdkBannerProviderFactory()
                val feedBannerProviderLoader = FeedBannerProviderLoader(bpFactory)

                FeedAdViewModel(
                    context,
                    feedConfig,
                    privacyPolicyUseCase,
                    feedSdkAdsLoader,
                    feedBannerProviderLoader,
                    feedItemLoaderManager.getFeedListItemLoader(feedConfig),
                    totalRewardUseCase,
                    feedRemoteConfig
                ) as T
            }
            modelClass.isAssignableFrom(FeedCpsViewModel::class.java) -> {
                // Unlike FeedViewModel, this view model gets only the CPS list loader and no
                // remote config.
                FeedCpsViewModel(
                    context,
                    feedConfig,
                    fetchCpsCategoryUseCase,
                    privacyPolicyUseCase,
                    feedItemLoaderManager.getFeedCpsListItemLoader(feedConfig),
                    totalRewardUseCase,
                ) as T
            }
            else -> {
                // Reached for any modelClass that none of the three feed view models can be
                // assigned to.
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
