/*
 * Dagger factory that supplies an EventServiceApi by passing a Retrofit instance from its provider
 * to ApiClientModule.provideEventServiceApi.
 */
package com.skplanet.lib.apiclient;

import com.skplanet.lib.apiclient.feature.event.EventServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiClientModule_ProvideEventServiceApiFactory implements Factory<EventServiceApi> {
  private final ApiClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiClientModule_ProvideEventServiceApiFactory(ApiClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EventServiceApi get() {
    // Fetches Retrofit from the provider on every call and caches nothing, so each get asks the
    // module again.
    return provideEventServiceApi(module, retrofitProvider.get());
  }

  public static ApiClientModule_ProvideEventServiceApiFactory create(ApiClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiClientModule_ProvideEventServiceApiFactory(module, retrofitProvider);
  }

  /**
   * Called directly by the component; checkNotNullFromProvides throws NullPointerException if the
   * module returns null.
   */
  public static EventServiceApi provideEventServiceApi(ApiClientModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideEventServiceApi(retrofit));
  }
}
