/*
 * Dagger factory for AuthRepositoryImpl that combines three providers: shared preferences, the
 * auth data source and the ad ID data source. get() takes one value from each provider and passes
 * them to newInstance, which calls the constructor. The static create and newInstance let wiring
 * code skip the instance path.
 */
package com.skplanet.lib.auth.repo;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<AuthDataSource> dataSourceProvider;

  private final Provider<AdIdDataSource> adIdDataSourceProvider;

  public AuthRepositoryImpl_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<AuthDataSource> dataSourceProvider,
      Provider<AdIdDataSource> adIdDataSourceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.adIdDataSourceProvider = adIdDataSourceProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // Arguments must stay in the constructor's order: preferences, auth source, then ad ID source.
    // Both sources are interface types, so whichever implementation the graph binds is used.
    return newInstance(preferencesProvider.get(), dataSourceProvider.get(), adIdDataSourceProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(Provider<SharedPreferences> preferencesProvider,
      Provider<AuthDataSource> dataSourceProvider, Provider<AdIdDataSource> adIdDataSourceProvider) {
    return new AuthRepositoryImpl_Factory(preferencesProvider, dataSourceProvider, adIdDataSourceProvider);
  }

  public static AuthRepositoryImpl newInstance(SharedPreferences preferences,
      AuthDataSource dataSource, AdIdDataSource adIdDataSource) {
    return new AuthRepositoryImpl(preferences, dataSource, adIdDataSource);
  }
}
