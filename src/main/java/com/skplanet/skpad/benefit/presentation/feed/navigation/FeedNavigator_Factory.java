/*
 * Supplies FeedNavigator instances through Dagger without any dependencies. create() returns one
 * shared factory held in InstanceHolder, while get() and newInstance() build a new FeedNavigator
 * on every call.
 */
package com.skplanet.skpad.benefit.presentation.feed.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FeedNavigator_Factory implements Factory<FeedNavigator> {
  @Override
  public FeedNavigator get() {
    return newInstance();
  }

  public static FeedNavigator_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static FeedNavigator newInstance() {
    // No caching: each call constructs a fresh navigator.
    return new FeedNavigator();
  }

  public abstract static class InstanceHolder {
    public static final FeedNavigator_Factory INSTANCE = new FeedNavigator_Factory();

    public static FeedNavigator_Factory getInstance() {
      return INSTANCE;
    }
  }
}
