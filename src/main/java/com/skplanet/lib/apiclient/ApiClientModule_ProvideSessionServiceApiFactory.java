/*
 * Dagger factory that supplies a SessionServiceApi by passing a Retrofit instance from its
 * provider to ApiClientModule.provideSessionServiceApi.
 */
package com.skplanet.lib.apiclient;

import com.skplanet.lib.apiclient.feature.session.SessionServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiClientModule_ProvideSessionServiceApiFactory implements Factory<SessionServiceApi> {
  private final ApiClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiClientModule_ProvideSessionServiceApiFactory(ApiClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SessionServiceApi get() {
    // Fetches Retrofit from the provider on every call and caches nothing, so each get asks the
    // module again.
    return provideSessionServiceApi(module, retrofitProvider.get());
  }

  public static ApiClientModule_ProvideSessionServiceApiFactory create(ApiClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiClientModule_ProvideSessionServiceApiFactory(module, retrofitProvider);
  }

  /**
   * Called directly by the component; checkNotNullFromProvides throws NullPointerException if the
   * module returns null.
   */
  public static SessionServiceApi provideSessionServiceApi(ApiClientModule module,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideSessionServiceApi(retrofit));
  }
}
