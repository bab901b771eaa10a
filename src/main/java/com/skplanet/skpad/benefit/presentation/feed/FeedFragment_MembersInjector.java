/*
 * Fills a FeedFragment's dependency fields from five providers. injectMembers takes one value from
 * each provider on every call and passes it to the matching static inject method, which does
 * nothing but assign a field. Other generated code can call those static methods directly. The
 * providers are stored once in final fields, so one injector can serve many fragments, and each
 * fragment gets whatever its provider returns at the moment it is injected.
 */
package com.skplanet.skpad.benefit.presentation.feed;

import com.skplanet.dagger.base.qualifier.AppId;
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker;
import com.skplanet.skpad.benefit.presentation.feed.fab.OptInAndShowCommand;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.skplanet.dagger.base.qualifier.AppId")
public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
    /**
     * The provider fields are read only in injectMembers, with one get() per field for each
     * fragment injected.
     */
    public final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

    public final Provider<String> appIdProvider;

    public final Provider<OptInAndShowCommand> optInAndShowCommandProvider;

    public final Provider<FeedEventTracker> eventTrackerProvider;

    public final Provider<FeedViewModelFactory> feedViewModelFactoryProvider;

    public FeedFragment_MembersInjector(Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
            Provider<String> appIdProvider, Provider<OptInAndShowCommand> optInAndShowCommandProvider,
            Provider<FeedEventTracker> eventTrackerProvider, Provider<FeedViewModelFactory> feedViewModelFactoryProvider) {
        this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
        this.appIdProvider = appIdProvider;
        this.optInAndShowCommandProvider = optInAndShowCommandProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
    }

    /**
     * Static entry point that just wraps the constructor, with the providers in the same order.
     */
    public static MembersInjector<FeedFragment> create(Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
            Provider<String> appIdProvider, Provider<OptInAndShowCommand> optInAndShowCommandProvider,
            Provider<FeedEventTracker> eventTrackerProvider, Provider<FeedViewModelFactory> feedViewModelFactoryProvider) {
        return new FeedFragment_MembersInjector(privacyPolicyManagerProvider, appIdProvider, optInAndShowCommandProvider, eventTrackerProvider, feedViewModelFactoryProvider);
    }

    /**
     * Each static inject method assigns exactly one fragment field. The annotation records the
     * field signature that the injection belongs to.
     */
    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedFragment.privacyPolicyManager")
    public static void injectPrivacyPolicyManager(FeedFragment instance,
            PrivacyPolicyManager privacyPolicyManager) {
        instance.privacyPolicyManager = privacyPolicyManager;
    }

    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedFragment.appId")
    @AppId
    public static void injectAppId(FeedFragment instance, String appId) {
        // The AppId-qualified string is stored in the fragment's unitId field, not in a field
        // named appId, so code that reads this value on the fragment must use unitId.
        instance.unitId = appId;
    }

    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedFragment.optInAndShowPopCommand")
    public static void injectOptInAndShowPopCommand(FeedFragment instance,
            OptInAndShowCommand optInAndShowPopCommand) {
        // The command from optInAndShowCommandProvider is stored in the fragment's optInCommand
        // field.
        instance.optInCommand = optInAndShowPopCommand;
    }

    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedFragment.eventTracker")
    public static void injectEventTracker(FeedFragment instance, FeedEventTracker eventTracker) {
        instance.eventTracker = eventTracker;
    }

    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedFragment.feedViewModelFactory")
    public static void injectFeedViewModelFactory(FeedFragment instance,
            FeedViewModelFactory feedViewModelFactory) {
        // The factory is stored in the fragment's viewModelFactory field.
        instance.viewModelFactory = feedViewModelFactory;
    }

    @Override
    public void injectMembers(FeedFragment instance) {
        // Fields are set in a fixed order, with one provider get() each. If a provider throws,
        // every field after it keeps its previous value.
        injectPrivacyPolicyManager(instance, privacyPolicyManagerProvider.get());
        injectAppId(instance, appIdProvider.get());
        injectOptInAndShowPopCommand(instance, optInAndShowCommandProvider.get());
        injectEventTracker(instance, eventTrackerProvider.get());
        injectFeedViewModelFactory(instance, feedViewModelFactoryProvider.get());
    }
}
