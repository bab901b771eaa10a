/*
 * Adapts FeedModule's event tracker method to a Dagger factory keyed on the @UnitId string. get()
 * reads the unit id from its provider at call time and asks the module for a tracker. The static
 * helper lets a caller that already holds a plain unit id skip the provider, as
 * DaggerFeedComponent does.
 */
package com.skplanet.skpad.benefit.presentation.feed.di;

import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.skplanet.dagger.base.qualifier.UnitId")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeedModule_ProvideFeedEventTrackerFactory implements Factory<FeedEventTracker> {
  public final FeedModule feedModule;

  public final Provider<String> unitIdProvider;

  public FeedModule_ProvideFeedEventTrackerFactory(FeedModule feedModule,
      Provider<String> unitIdProvider) {
    this.feedModule = feedModule;
    this.unitIdProvider = unitIdProvider;
  }

  @Override
  public FeedEventTracker get() {
    return provideFeedEventTracker(feedModule, unitIdProvider.get());
  }

  public static FeedModule_ProvideFeedEventTrackerFactory create(FeedModule feedModule,
      Provider<String> unitIdProvider) {
    return new FeedModule_ProvideFeedEventTrackerFactory(feedModule, unitIdProvider);
  }

  // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
  // always receive a tracker.
  public static FeedEventTracker provideFeedEventTracker(FeedModule instance, String unitId) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedEventTracker(unitId));
  }
}
