/*
 * Sets the three injected fields of a FeedBottomSheetFeedFragment: its view-model factory, its
 * event tracker and its toolbar menu factory. create takes one Provider per field and keeps them.
 * injectMembers then calls get on each Provider and hands the result to the matching static inject
 * method, in the order factory, tracker, menu factory. Each static method assigns a single field
 * directly, so those fields must be reachable from this package, and any one of them can be called
 * alone to set just that field.
 */
package com.skplanet.skpad.benefit.presentation.feed;

import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker;
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class FeedBottomSheetFeedFragment_MembersInjector implements MembersInjector<FeedBottomSheetFeedFragment> {
    /**
     * Kept as Providers so each value is fetched at every injection, not when the injector is
     * built.
     */
    public final Provider<FeedViewModelFactory> feedViewModelFactoryProvider;
    public final Provider<FeedEventTracker> feedEventTrackerProvider;
    public final Provider<FeedToolbarMenuFactory> toolbarMenuFactoryProvider;

    public FeedBottomSheetFeedFragment_MembersInjector(
            Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
            Provider<FeedEventTracker> feedEventTrackerProvider,
            Provider<FeedToolbarMenuFactory> toolbarMenuFactoryProvider
    ) {
        this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
        this.feedEventTrackerProvider = feedEventTrackerProvider;
        this.toolbarMenuFactoryProvider = toolbarMenuFactoryProvider;
    }

    public static MembersInjector<FeedBottomSheetFeedFragment> create(
            Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
            Provider<FeedEventTracker> feedEventTrackerProvider,
            Provider<FeedToolbarMenuFactory> toolbarMenuFactoryProvider
    ) {
        return new FeedBottomSheetFeedFragment_MembersInjector(
                feedViewModelFactoryProvider,
                feedEventTrackerProvider,
                toolbarMenuFactoryProvider
        );
    }

    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetFeedFragment.feedEventTracker")
    public static void injectFeedEventTracker(
            FeedBottomSheetFeedFragment instance,
            FeedEventTracker feedEventTracker
    ) {
        instance.feedEventTracker = feedEventTracker;
    }

    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetFeedFragment.feedViewModelFactory")
    public static void injectFeedViewModelFactory(
            FeedBottomSheetFeedFragment instance,
            FeedViewModelFactory feedViewModelFactory
    ) {
        instance.feedViewModelFactory = feedViewModelFactory;
    }

    /**
     * The annotation records which field this method sets, by its fully qualified name.
     */
    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetFeedFragment.toolbarMenuFactory")
    public static void injectToolbarMenuFactory(
            FeedBottomSheetFeedFragment instance,
            FeedToolbarMenuFactory toolbarMenuFactory
    ) {
        instance.toolbarMenuFactory = toolbarMenuFactory;
    }

    @Override
    public void injectMembers(FeedBottomSheetFeedFragment instance) {
        // The get calls happen here, so a Provider that builds a new object per call gives each
        // injected fragment its own instance.
        injectFeedViewModelFactory(instance, feedViewModelFactoryProvider.get());
        injectFeedEventTracker(instance, feedEventTrackerProvider.get());
        injectToolbarMenuFactory(instance, toolbarMenuFactoryProvider.get());
    }
}
