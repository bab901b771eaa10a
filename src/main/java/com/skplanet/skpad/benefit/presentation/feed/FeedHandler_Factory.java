/*
 * Builds FeedHandler instances for the dependency graph in two steps: first the four-argument
 * constructor, then field injection through FeedHandler_MembersInjector's static setters. The
 * constructor and the field injection draw from separate providers. As a result, feedConfig,
 * privacyPolicyManager, unitManager and appId are each set twice, and the field values overwrite
 * the constructor values. Only field injection supplies feedItemLoaderManager and
 * totalRewardUseCase. Every get() call creates a new handler, and no scope is recorded.
 */
package com.skplanet.skpad.benefit.presentation.feed;

import com.skplanet.skpad.benefit.core.unit.UnitManager;
import com.skplanet.skpad.benefit.presentation.feed.domain.TotalRewardUseCase;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.skplanet.dagger.base.qualifier.AppId")
@ScopeMetadata
public final class FeedHandler_Factory implements Factory<FeedHandler> {
    /**
     * These four providers feed the constructor arguments.
     */
    public final Provider<FeedConfig> feedConfigProvider;

    public final Provider<UnitManager> unitManagerProvider;

    public final Provider<String> appIdProvider;

    public final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

    public final Provider<FeedConfig> memberFeedConfigProvider;

    public final Provider<PrivacyPolicyManager> memberPrivacyPolicyManagerProvider;

    public final Provider<UnitManager> memberUnitManagerProvider;

    public final Provider<String> memberAppIdProvider;

    public final Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider;

    public final Provider<TotalRewardUseCase> totalRewardUseCaseProvider;

    public FeedHandler_Factory(Provider<FeedConfig> feedConfigProvider,
            Provider<UnitManager> unitManagerProvider, Provider<String> appIdProvider,
            Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
            Provider<FeedConfig> memberFeedConfigProvider,
            Provider<PrivacyPolicyManager> memberPrivacyPolicyManagerProvider,
            Provider<UnitManager> memberUnitManagerProvider, Provider<String> memberAppIdProvider,
            Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider,
            Provider<TotalRewardUseCase> totalRewardUseCaseProvider) {
        this.feedConfigProvider = feedConfigProvider;
        this.unitManagerProvider = unitManagerProvider;
        this.appIdProvider = appIdProvider;
        this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
        this.memberFeedConfigProvider = memberFeedConfigProvider;
        this.memberPrivacyPolicyManagerProvider = memberPrivacyPolicyManagerProvider;
        this.memberUnitManagerProvider = memberUnitManagerProvider;
        this.memberAppIdProvider = memberAppIdProvider;
        this.feedItemLoaderManagerProvider = feedItemLoaderManagerProvider;
        this.totalRewardUseCaseProvider = totalRewardUseCaseProvider;
    }

    /**
     * Static wrapper around the constructor that takes all ten providers in the same order.
     */
    public static FeedHandler_Factory create(Provider<FeedConfig> feedConfigProvider,
            Provider<UnitManager> unitManagerProvider, Provider<String> appIdProvider,
            Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
            Provider<FeedConfig> memberFeedConfigProvider,
            Provider<PrivacyPolicyManager> memberPrivacyPolicyManagerProvider,
            Provider<UnitManager> memberUnitManagerProvider, Provider<String> memberAppIdProvider,
            Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider,
            Provider<TotalRewardUseCase> totalRewardUseCaseProvider) {
        return new FeedHandler_Factory(feedConfigProvider, unitManagerProvider, appIdProvider, privacyPolicyManagerProvider, memberFeedConfigProvider, memberPrivacyPolicyManagerProvider, memberUnitManagerProvider, memberAppIdProvider, feedItemLoaderManagerProvider, totalRewardUseCaseProvider);
    }

    /**
     * Calls only the constructor. A handler made this way has no loader manager or reward use case
     * until its fields are injected.
     */
    public static FeedHandler newInstance(FeedConfig feedConfig, UnitManager unitManager,
            String appId, PrivacyPolicyManager privacyPolicyManager) {
        return new FeedHandler(feedConfig, unitManager, appId, privacyPolicyManager);
    }

    @Override
    public FeedHandler get() {
        // unitId is set inside the constructor from the constructor's config. The later
        // injectFeedConfig replaces feedConfig but does not change unitId.
        FeedHandler instance = newInstance(feedConfigProvider.get(), unitManagerProvider.get(), appIdProvider.get(), privacyPolicyManagerProvider.get());
        FeedHandler_MembersInjector.injectFeedConfig(instance, memberFeedConfigProvider.get());
        FeedHandler_MembersInjector.injectPrivacyPolicyManager(instance, memberPrivacyPolicyManagerProvider.get());
        FeedHandler_MembersInjector.injectUnitManager(instance, memberUnitManagerProvider.get());
        FeedHandler_MembersInjector.injectAppId(instance, memberAppIdProvider.get());
        // These two fields have no constructor parameter, so this is the only place a
        // factory-built handler receives them.
        FeedHandler_MembersInjector.injectFeedItemLoaderManager(instance, feedItemLoaderManagerProvider.get());
        FeedHandler_MembersInjector.injectTotalRewardUseCase(instance, totalRewardUseCaseProvider.get());
        return instance;
    }
}
