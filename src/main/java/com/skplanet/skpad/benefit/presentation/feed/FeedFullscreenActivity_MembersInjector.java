/*
 * Fills a FeedFullscreenActivity's four dependency fields: the view model factory, auth manager,
 * toolbar menu factory and event tracker. injectMembers pulls one value from each stored provider
 * and hands it to a static inject method that only assigns the field of the same name. The
 * providers are fixed at construction, so one injector can serve any number of activities, and
 * each activity gets fresh provider results.
 */
package com.skplanet.skpad.benefit.presentation.feed;

import com.skplanet.skpad.benefit.core.auth.AuthManager;
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker;
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata is empty because none of the four injected types is qualified, unlike the
 * AppId string in the fragment injector.
 */
@DaggerGenerated
@QualifierMetadata
public final class FeedFullscreenActivity_MembersInjector implements MembersInjector<FeedFullscreenActivity> {
    /**
     * Each provider is consulted only inside injectMembers, once for each injected activity.
     */
    public final Provider<FeedViewModelFactory> feedViewModelFactoryProvider;

    public final Provider<AuthManager> authManagerProvider;

    public final Provider<FeedToolbarMenuFactory> toolbarMenuFactoryProvider;

    public final Provider<FeedEventTracker> feedEventTrackerProvider;

    public FeedFullscreenActivity_MembersInjector(Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
            Provider<AuthManager> authManagerProvider,
            Provider<FeedToolbarMenuFactory> toolbarMenuFactoryProvider,
            Provider<FeedEventTracker> feedEventTrackerProvider) {
        this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
        this.authManagerProvider = authManagerProvider;
        this.toolbarMenuFactoryProvider = toolbarMenuFactoryProvider;
        this.feedEventTrackerProvider = feedEventTrackerProvider;
    }

    /**
     * Static wrapper around the constructor that takes the same four providers in the same order.
     */
    public static MembersInjector<FeedFullscreenActivity> create(
            Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
            Provider<AuthManager> authManagerProvider,
            Provider<FeedToolbarMenuFactory> toolbarMenuFactoryProvider,
            Provider<FeedEventTracker> feedEventTrackerProvider) {
        return new FeedFullscreenActivity_MembersInjector(feedViewModelFactoryProvider, authManagerProvider, toolbarMenuFactoryProvider, feedEventTrackerProvider);
    }

    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedFullscreenActivity.feedViewModelFactory")
    public static void injectFeedViewModelFactory(FeedFullscreenActivity instance,
            FeedViewModelFactory feedViewModelFactory) {
        // The value goes straight into the activity field of the same name. No null check is made,
        // so a null from the provider is stored as null.
        instance.feedViewModelFactory = feedViewModelFactory;
    }

    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedFullscreenActivity.authManager")
    public static void injectAuthManager(FeedFullscreenActivity instance,
            AuthManager authManager) {
        instance.authManager = authManager;
    }

    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedFullscreenActivity.toolbarMenuFactory")
    public static void injectToolbarMenuFactory(FeedFullscreenActivity instance,
            FeedToolbarMenuFactory toolbarMenuFactory) {
        instance.toolbarMenuFactory = toolbarMenuFactory;
    }

    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedFullscreenActivity.feedEventTracker")
    public static void injectFeedEventTracker(FeedFullscreenActivity instance,
            FeedEventTracker feedEventTracker) {
        instance.feedEventTracker = feedEventTracker;
    }

    @Override
    public void injectMembers(FeedFullscreenActivity instance) {
        // The fields are assigned in declaration order. If a provider throws, the fields after it
        // keep their previous values.
        injectFeedViewModelFactory(instance, feedViewModelFactoryProvider.get());
        injectAuthManager(instance, authManagerProvider.get());
        injectToolbarMenuFactory(instance, toolbarMenuFactoryProvider.get());
        injectFeedEventTracker(instance, feedEventTrackerProvider.get());
    }
}
