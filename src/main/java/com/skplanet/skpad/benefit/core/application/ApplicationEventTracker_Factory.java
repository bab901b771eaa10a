/*
 * Dagger factory for ApplicationEventTracker with no dependencies; callers share one factory
 * object from create(), and get() delegates to newInstance().
 */
package com.skplanet.skpad.benefit.core.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ApplicationEventTracker_Factory implements Factory<ApplicationEventTracker> {
  @Override
  public ApplicationEventTracker get() {
    return newInstance();
  }

  public static ApplicationEventTracker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApplicationEventTracker newInstance() {
    // Nothing is cached here, so every call yields a separate tracker; any reuse must come from
    // the caller holding the result.
    return new ApplicationEventTracker();
  }

  public abstract static class InstanceHolder {
    public static final ApplicationEventTracker_Factory INSTANCE = new ApplicationEventTracker_Factory();
  }
}
