/*
 * Supplies InterstitialAdFullScreenViewModelFactory objects to Dagger with no dependencies; get
 * builds a fresh one on every call, so nothing is cached.
 */
package com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.viewmodel;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class InterstitialAdFullScreenViewModelFactory_Factory implements Factory<InterstitialAdFullScreenViewModelFactory> {
  @Override
  public InterstitialAdFullScreenViewModelFactory get() {
    return newInstance();
  }

  /**
   * The factory itself is shared: SingletonHolder defers creating it until first use, and class
   * initialization makes that creation thread-safe.
   */
  public static InterstitialAdFullScreenViewModelFactory_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static InterstitialAdFullScreenViewModelFactory newInstance() {
    return new InterstitialAdFullScreenViewModelFactory();
  }

  public abstract static class SingletonHolder {
    public static final InterstitialAdFullScreenViewModelFactory_Factory INSTANCE = new InterstitialAdFullScreenViewModelFactory_Factory();
  }
}
