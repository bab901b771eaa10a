/*
 * Fills the feedViewModelFactory and feedEventTracker fields of a FeedBottomSheetDialogFragment.
 * create wraps one Provider per field. injectMembers pulls a value from each Provider and stores
 * it through the static inject methods, the factory before the tracker. Those static methods write
 * the fields directly and can set one field without the other.
 */
package com.skplanet.skpad.benefit.presentation.feed;

import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class FeedBottomSheetDialogFragment_MembersInjector implements MembersInjector<FeedBottomSheetDialogFragment> {
    /**
     * These are held rather than resolved; get is called on each injectMembers, so every injection
     * sees the Provider's current value.
     */
    public final Provider<FeedViewModelFactory> feedViewModelFactoryProvider;
    public final Provider<FeedEventTracker> feedEventTrackerProvider;

    public FeedBottomSheetDialogFragment_MembersInjector(
            Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
            Provider<FeedEventTracker> feedEventTrackerProvider
    ) {
        this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
        this.feedEventTrackerProvider = feedEventTrackerProvider;
    }

    public static MembersInjector<FeedBottomSheetDialogFragment> create(
            Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
            Provider<FeedEventTracker> feedEventTrackerProvider
    ) {
        return new FeedBottomSheetDialogFragment_MembersInjector(
                feedViewModelFactoryProvider,
                feedEventTrackerProvider
        );
    }

    /**
     * Stores the tracker exactly as given, with no check of its own.
     */
    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetDialogFragment.feedEventTracker")
    public static void injectFeedEventTracker(
            FeedBottomSheetDialogFragment instance,
            FeedEventTracker feedEventTracker
    ) {
        instance.feedEventTracker = feedEventTracker;
    }

    /**
     * The annotation records the fully qualified name of the field this method sets.
     */
    @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetDialogFragment.feedViewModelFactory")
    public static void injectFeedViewModelFactory(
            FeedBottomSheetDialogFragment instance,
            FeedViewModelFactory feedViewModelFactory
    ) {
        instance.feedViewModelFactory = feedViewModelFactory;
    }

    @Override
    public void injectMembers(FeedBottomSheetDialogFragment instance) {
        injectFeedViewModelFactory(instance, feedViewModelFactoryProvider.get());
        injectFeedEventTracker(instance, feedEventTrackerProvider.get());
    }
}
