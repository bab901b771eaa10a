/*
 * Fills the feedViewModelFactory field of an existing FeedInterstitialAdBottomSheetDialog
 * instance. injectMembers takes one FeedViewModelFactory from the provider and hands it to the
 * static injectFeedViewModelFactory, which writes the field directly. This class sets that field
 * only when one of these two methods runs, so the dialog must pass through injection before it
 * reads the field.
 */
package com.skplanet.skpad.benefit.presentation.feed.interstitial.bottomsheet;

import com.skplanet.skpad.benefit.presentation.feed.FeedViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class FeedInterstitialAdBottomSheetDialog_MembersInjector implements MembersInjector<FeedInterstitialAdBottomSheetDialog> {
  public final Provider<FeedViewModelFactory> feedViewModelFactoryProvider;

  public FeedInterstitialAdBottomSheetDialog_MembersInjector(
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider) {
    this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
  }

  public static MembersInjector<FeedInterstitialAdBottomSheetDialog> create(
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider) {
    return new FeedInterstitialAdBottomSheetDialog_MembersInjector(feedViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FeedInterstitialAdBottomSheetDialog instance) {
    // The provider is queried once per injection, so two dialogs share a factory only if the
    // provider returns the same instance.
    injectFeedViewModelFactory(instance, feedViewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.interstitial.bottomsheet.FeedInterstitialAdBottomSheetDialog.feedViewModelFactory")
  public static void injectFeedViewModelFactory(FeedInterstitialAdBottomSheetDialog instance,
      FeedViewModelFactory feedViewModelFactory) {
    // A direct assignment, so the field must be visible from this package; the annotation above
    // names the exact field being set.
    instance.feedViewModelFactory = feedViewModelFactory;
  }
}
