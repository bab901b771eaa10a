/*
 * Fills FeedHandler's six @Inject fields from providers. The feed config, privacy policy manager,
 * unit manager and AppId string replace any values the constructor set, and the loader manager and
 * total reward use case are set only here. The static setters each assign one field and are shared
 * with FeedHandler_Factory, which calls them right after construction. injectMembers runs them all
 * for a handler that was built elsewhere, such as one created by FeedHandler's own constructors.
 */
package com.skplanet.skpad.benefit.presentation.feed;

import com.skplanet.dagger.base.qualifier.AppId;
import com.skplanet.skpad.benefit.core.unit.UnitManager;
import com.skplanet.skpad.benefit.presentation.feed.domain.TotalRewardUseCase;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.skplanet.dagger.base.qualifier.AppId")
public final class FeedHandler_MembersInjector implements MembersInjector<FeedHandler> {
    /**
     * Each provider is read once for every injectMembers call, in the order shown there.
     */
    public final Provider<FeedConfig> feedConfigProvider;

    public final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

    public final Provider<UnitManager> unitManagerProvider;

    public final Provider<String> appIdProvider;

    public final Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider;

    public final Provider<TotalRewardUseCase> totalRewardUseCaseProvider;

    public FeedHandler_MembersInjector(Provider<FeedConfig> feedConfigProvider,
            Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
            Provider<UnitManager> unitManagerProvider, Provider<String> appIdProvider,
            Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider,
            Provider<TotalRewardUseCase> totalRewardUseCaseProvider) {
        this.feedConfigProvider = feedConfigProvider;
        this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
        this.unitManagerProvider = unitManagerProvider;
        this.appIdProvider = appIdProvider;
        this.feedItemLoaderManagerProvider = feedItemLoaderManagerProvider;
        this.totalRewardUseCaseProvider = totalRewardUseCaseProvider;
    }

    /**
     * Static wrapper around the constructor that takes the same six providers in the same order.
     */
    public static MembersInjector<FeedHandler> create(Provider<FeedConfig> feedConfigProvider,
            Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
            Provider<UnitManager> unitManagerProvider, Provider<String> appIdProvider,
            Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider,
            Provider<TotalRewardUseCase> totalRewardUseCaseProvider) {
        return new FeedHandler_MembersInjector(feedConfigProvider, privacyPolicyManagerProvider, unitManagerProvider, appIdProvider, feedItemLoaderManagerProvider, totalRewardUseCaseProvider);
    }

    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedHandler.feedConfig")
    public static void injectFeedConfig(FeedHandler instance, FeedConfig feedConfig) {
        // Replaces the handler's config but leaves unitId as the constructor set it.
        instance.feedConfig = feedConfig;
    }

    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedHandler.privacyPolicyManager")
    public static void injectPrivacyPolicyManager(FeedHandler instance,
            PrivacyPolicyManager privacyPolicyManager) {
        instance.privacyPolicyManager = privacyPolicyManager;
    }

    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedHandler.unitManager")
    public static void injectUnitManager(FeedHandler instance, UnitManager unitManager) {
        instance.unitManager = unitManager;
    }

    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedHandler.appId")
    @AppId
    public static void injectAppId(FeedHandler instance, String appId) {
        // The AppId-qualified string goes into the handler's appId field, which is separate from
        // unitId.
        instance.appId = appId;
    }

    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedHandler.feedItemLoaderManager")
    public static void injectFeedItemLoaderManager(FeedHandler instance,
            FeedItemLoaderManager feedItemLoaderManager) {
        // preload, reload and every cache getter use this manager, so it must be set before any of
        // them are called.
        instance.feedItemLoaderManager = feedItemLoaderManager;
    }

    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedHandler.totalRewardUseCase")
    public static void injectTotalRewardUseCase(FeedHandler instance,
            TotalRewardUseCase totalRewardUseCase) {
        instance.totalRewardUseCase = totalRewardUseCase;
    }

    @Override
    public void injectMembers(FeedHandler instance) {
        // The fields are assigned in a fixed order, one provider get() each. If a provider throws,
        // every field after it keeps its previous value.
        injectFeedConfig(instance, feedConfigProvider.get());
        injectPrivacyPolicyManager(instance, privacyPolicyManagerProvider.get());
        injectUnitManager(instance, unitManagerProvider.get());
        injectAppId(instance, appIdProvider.get());
        injectFeedItemLoaderManager(instance, feedItemLoaderManagerProvider.get());
        injectTotalRewardUseCase(instance, totalRewardUseCaseProvider.get());
    }
}
