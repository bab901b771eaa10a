/*
 * Fills the two injected fields of a FeedBottomSheetActivity. create takes one Provider per field.
 * injectMembers asks each Provider for a value at injection time and writes it through the
 * matching static inject method, the view-model factory first and then the auth manager. The
 * static methods can also be called alone to set a single field.
 */
package com.skplanet.skpad.benefit.presentation.feed;

import com.skplanet.skpad.benefit.core.auth.AuthManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class FeedBottomSheetActivity_MembersInjector implements MembersInjector<FeedBottomSheetActivity> {
    /**
     * Providers are read on every injectMembers call, so each injection gets whatever the Provider
     * returns at that moment.
     */
    public final Provider<FeedViewModelFactory> feedViewModelFactoryProvider;
    public final Provider<AuthManager> authManagerProvider;

    public FeedBottomSheetActivity_MembersInjector(
            Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
            Provider<AuthManager> authManagerProvider
    ) {
        this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
        this.authManagerProvider = authManagerProvider;
    }

    public static MembersInjector<FeedBottomSheetActivity> create(
            Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
            Provider<AuthManager> authManagerProvider
    ) {
        return new FeedBottomSheetActivity_MembersInjector(feedViewModelFactoryProvider, authManagerProvider);
    }

    /**
     * Writes the field directly, so FeedBottomSheetActivity.authManager must be visible from this
     * package.
     */
    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetActivity.authManager")
    public static void injectAuthManager(FeedBottomSheetActivity instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetActivity.feedViewModelFactory")
    public static void injectFeedViewModelFactory(FeedBottomSheetActivity instance, FeedViewModelFactory feedViewModelFactory) {
        instance.feedViewModelFactory = feedViewModelFactory;
    }

    @Override
    public void injectMembers(FeedBottomSheetActivity instance) {
        injectFeedViewModelFactory(instance, feedViewModelFactoryProvider.get());
        injectAuthManager(instance, authManagerProvider.get());
    }
}
