/*
 * Dagger factory that supplies an AdServiceApi by passing a Retrofit instance from its provider to
 * ApiClientModule.provideAdServiceApi.
 */
package com.skplanet.lib.apiclient;

import com.skplanet.lib.apiclient.feature.ad.AdServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiClientModule_ProvideAdServiceApiFactory implements Factory<AdServiceApi> {
  private final ApiClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiClientModule_ProvideAdServiceApiFactory(ApiClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdServiceApi get() {
    // Fetches Retrofit from the provider on every call and caches nothing, so each get asks the
    // module again.
    return provideAdServiceApi(module, retrofitProvider.get());
  }

  public static ApiClientModule_ProvideAdServiceApiFactory create(ApiClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiClientModule_ProvideAdServiceApiFactory(module, retrofitProvider);
  }

  /**
   * Called directly by the component; checkNotNullFromProvides throws NullPointerException if the
   * module returns null.
   */
  public static AdServiceApi provideAdServiceApi(ApiClientModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideAdServiceApi(retrofit));
  }
}
