/*
 * Dagger factory that builds AuthRemoteDataSource around an AuthServiceApi taken from a provider.
 * Each get() fetches the API from the provider again and passes it to newInstance, which calls the
 * constructor directly.
 */
package com.skplanet.lib.auth.repo;

import com.skplanet.auth.api.AuthServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthRemoteDataSource_Factory implements Factory<AuthRemoteDataSource> {
  private final Provider<AuthServiceApi> authApiProvider;

  public AuthRemoteDataSource_Factory(Provider<AuthServiceApi> authApiProvider) {
    this.authApiProvider = authApiProvider;
  }

  @Override
  public AuthRemoteDataSource get() {
    // Whether repeated calls share one API object depends on how the provider is scoped, not on
    // this factory.
    return newInstance(authApiProvider.get());
  }

  public static AuthRemoteDataSource_Factory create(Provider<AuthServiceApi> authApiProvider) {
    return new AuthRemoteDataSource_Factory(authApiProvider);
  }

  public static AuthRemoteDataSource newInstance(AuthServiceApi authApi) {
    return new AuthRemoteDataSource(authApi);
  }
}
