/*
 * Dagger factory that supplies a ClickUrlEncoder by passing a Gson instance from its provider to
 * ApiClientModule.provideClickUrlEncoder.
 */
package com.skplanet.lib.apiclient;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideClickUrlEncoderFactory implements Factory<ClickUrlEncoder> {
  private final ApiClientModule module;

  private final Provider<Gson> gsonProvider;

  public ApiClientModule_ProvideClickUrlEncoderFactory(ApiClientModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ClickUrlEncoder get() {
    // Fetches Gson from the provider on every call and caches nothing, so each get asks the module
    // again.
    return provideClickUrlEncoder(module, gsonProvider.get());
  }

  public static ApiClientModule_ProvideClickUrlEncoderFactory create(ApiClientModule module,
      Provider<Gson> gsonProvider) {
    return new ApiClientModule_ProvideClickUrlEncoderFactory(module, gsonProvider);
  }

  /**
   * Called directly by the component; checkNotNullFromProvides throws NullPointerException if the
   * module returns null.
   */
  public static ClickUrlEncoder provideClickUrlEncoder(ApiClientModule module, Gson gson) {
    return Preconditions.checkNotNullFromProvides(module.provideClickUrlEncoder(gson));
  }
}
