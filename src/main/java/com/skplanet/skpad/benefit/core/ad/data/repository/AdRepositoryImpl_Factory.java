/*
 * Builds AdRepositoryImpl objects for Dagger: get pulls an AdDataSource from the stored provider
 * and hands it to newInstance, which calls the constructor, while create only wraps a provider
 * into a factory.
 */
package com.skplanet.skpad.benefit.core.ad.data.repository;

import com.skplanet.skpad.benefit.core.ad.data.source.AdDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdRepositoryImpl_Factory implements Factory<AdRepositoryImpl> {
  public final Provider<AdDataSource> adDataSourceProvider;

  public AdRepositoryImpl_Factory(Provider<AdDataSource> adDataSourceProvider) {
    this.adDataSourceProvider = adDataSourceProvider;
  }

  @Override
  public AdRepositoryImpl get() {
    // Each call asks the provider again and constructs a new repository, so this factory itself
    // caches nothing.
    return newInstance(adDataSourceProvider.get());
  }

  public static AdRepositoryImpl_Factory create(Provider<AdDataSource> adDataSourceProvider) {
    return new AdRepositoryImpl_Factory(adDataSourceProvider);
  }

  public static AdRepositoryImpl newInstance(AdDataSource adDataSource) {
    return new AdRepositoryImpl(adDataSource);
  }
}
