/*
 * Dagger module that builds feed collaborators from injected values. FeedItemLoaderManager is the
 * only binding scoped with SKPAdBenefitScope, so each component of that scope reuses the first
 * manager it gets. The other three providers run again on every injection.
 */
package com.skplanet.skpad.benefit.presentation.feed.di

import com.skplanet.dagger.base.qualifier.UnitId
import com.skplanet.skpad.benefit.core.unit.UnitManager
import com.skplanet.skpad.benefit.di.SKPAdBenefitScope
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig
import com.skplanet.skpad.benefit.presentation.feed.FeedItemLoaderManager
import com.skplanet.skpad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyManager
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyUseCase

import dagger.Module
import dagger.Provides

@Module
class FeedModule {

    @Provides
    fun provideFeedEventTracker(@UnitId unitId: String): FeedEventTracker {
        return FeedEventTracker(unitId)
    }

    @Provides
    fun providePrivacyPolicyManager(privacyPolicyUseCase: PrivacyPolicyUseCase): PrivacyPolicyManager {
        return PrivacyPolicyManager(privacyPolicyUseCase)
    }

    @Provides
    @SKPAdBenefitScope
    fun providesFeedItemLoaderManager(unitManager: UnitManager): FeedItemLoaderManager {
        // The manager comes from its own getInstance call rather than a constructor, and the scope
        // annotation caches whatever that call returns.
        return FeedItemLoaderManager.getInstance(unitManager)
    }

    @Provides
    fun providesTotalRewardUseCase(
            feedConfig: FeedConfig, feedItemLoaderManager: FeedItemLoaderManager): TotalRewardUseCase {
        // The reward use case is obtained from the scoped manager using the injected FeedConfig
        // rather than constructed here, so how it is shared is decided by the manager.
        return feedItemLoaderManager.getTotalRewardUseCase(feedConfig)
    }
}
