/*
 * Builds AdIdDataSourceImpl objects for Dagger from a Context provider. Each get() asks the
 * provider for a Context and passes it to newInstance, so every call returns a new data source.
 * create and newInstance let wiring code build the factory or the object directly.
 */
package com.skplanet.lib.auth.repo;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdIdDataSourceImpl_Factory implements Factory<AdIdDataSourceImpl> {
  private final Provider<Context> contextProvider;

  public AdIdDataSourceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdIdDataSourceImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AdIdDataSourceImpl_Factory create(Provider<Context> contextProvider) {
    return new AdIdDataSourceImpl_Factory(contextProvider);
  }

  public static AdIdDataSourceImpl newInstance(Context context) {
    return new AdIdDataSourceImpl(context);
  }
}
