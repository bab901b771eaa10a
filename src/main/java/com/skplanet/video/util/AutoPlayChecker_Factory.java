/*
 * Dagger factory for AutoPlayChecker. With no dependencies to hold, get() simply delegates to
 * newInstance.
 */
package com.skplanet.video.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds a new AutoPlayChecker on every get(); the factory itself is shared.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutoPlayChecker_Factory implements Factory<AutoPlayChecker> {
  @Override
  public AutoPlayChecker get() {
    return newInstance();
  }

  public static AutoPlayChecker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AutoPlayChecker newInstance() {
    return new AutoPlayChecker();
  }

  /**
   * The holder is initialized on first use of create(), so the shared factory is built lazily and
   * once.
   */
  private static final class InstanceHolder {
    private static final AutoPlayChecker_Factory INSTANCE = new AutoPlayChecker_Factory();
  }
}
