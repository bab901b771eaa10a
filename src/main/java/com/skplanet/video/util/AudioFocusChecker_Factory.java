/*
 * Dagger factory for AudioFocusChecker. It holds a Context provider and, on each get(), asks that
 * provider for a context and passes it to a new checker.
 */
package com.skplanet.video.util;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds an AudioFocusChecker for the given context on every get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudioFocusChecker_Factory implements Factory<AudioFocusChecker> {
  private final Provider<Context> contextProvider;

  public AudioFocusChecker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioFocusChecker get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Each create() builds its own factory because the factory holds its provider.
   */
  public static AudioFocusChecker_Factory create(Provider<Context> contextProvider) {
    return new AudioFocusChecker_Factory(contextProvider);
  }

  /**
   * Lets a caller that already has a Context build a checker without a provider.
   */
  public static AudioFocusChecker newInstance(Context context) {
    return new AudioFocusChecker(context);
  }
}
