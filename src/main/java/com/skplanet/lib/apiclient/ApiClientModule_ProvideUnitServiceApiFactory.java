/*
 * Dagger factory that supplies a UnitServiceApi by passing a Retrofit instance from its provider
 * to ApiClientModule.provideUnitServiceApi.
 */
package com.skplanet.lib.apiclient;

import com.skplanet.lib.apiclient.feature.unit.UnitServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiClientModule_ProvideUnitServiceApiFactory implements Factory<UnitServiceApi> {
  private final ApiClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiClientModule_ProvideUnitServiceApiFactory(ApiClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UnitServiceApi get() {
    // Fetches Retrofit from the provider on every call and caches nothing, so each get asks the
    // module again.
    return provideUnitServiceApi(module, retrofitProvider.get());
  }

  public static ApiClientModule_ProvideUnitServiceApiFactory create(ApiClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiClientModule_ProvideUnitServiceApiFactory(module, retrofitProvider);
  }

  /**
   * Called directly by the component; checkNotNullFromProvides throws NullPointerException if the
   * module returns null.
   */
  public static UnitServiceApi provideUnitServiceApi(ApiClientModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideUnitServiceApi(retrofit));
  }
}
