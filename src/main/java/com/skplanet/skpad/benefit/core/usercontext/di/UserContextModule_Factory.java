/*
 * Makes a UserContextModule from the Context its provider supplies.
 */
package com.skplanet.skpad.benefit.core.usercontext.di;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds a UserContextModule for the given context on every get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserContextModule_Factory implements Factory<UserContextModule> {
  private final Provider<Context> contextProvider;

  public UserContextModule_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Reads the context provider at each call and caches nothing, so each call gives a new module.
   */
  @Override
  public UserContextModule get() {
    return newInstance(contextProvider.get());
  }

  public static UserContextModule_Factory create(Provider<Context> contextProvider) {
    return new UserContextModule_Factory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context and need no provider.
   */
  public static UserContextModule newInstance(Context context) {
    return new UserContextModule(context);
  }
}
