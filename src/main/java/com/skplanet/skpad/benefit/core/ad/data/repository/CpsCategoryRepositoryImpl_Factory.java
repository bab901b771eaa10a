/*
 * Supplies CpsCategoryRepositoryImpl instances to Dagger, resolving their CpsCategoryDataSource
 * through a held provider when get is called rather than when the factory is created.
 */
package com.skplanet.skpad.benefit.core.ad.data.repository;

import com.skplanet.skpad.benefit.core.ad.data.source.CpsCategoryDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CpsCategoryRepositoryImpl_Factory implements Factory<CpsCategoryRepositoryImpl> {
  public final Provider<CpsCategoryDataSource> cpsCategoryDataSourceProvider;

  public CpsCategoryRepositoryImpl_Factory(
      Provider<CpsCategoryDataSource> cpsCategoryDataSourceProvider) {
    this.cpsCategoryDataSourceProvider = cpsCategoryDataSourceProvider;
  }

  @Override
  public CpsCategoryRepositoryImpl get() {
    // The data source is fetched from the provider on every get, and a fresh repository is
    // constructed each time.
    return newInstance(cpsCategoryDataSourceProvider.get());
  }

  public static CpsCategoryRepositoryImpl_Factory create(
      Provider<CpsCategoryDataSource> cpsCategoryDataSourceProvider) {
    return new CpsCategoryRepositoryImpl_Factory(cpsCategoryDataSourceProvider);
  }

  /**
   * Static path that skips providers, for callers that already hold the data source.
   */
  public static CpsCategoryRepositoryImpl newInstance(
      CpsCategoryDataSource cpsCategoryDataSource) {
    return new CpsCategoryRepositoryImpl(cpsCategoryDataSource);
  }
}
