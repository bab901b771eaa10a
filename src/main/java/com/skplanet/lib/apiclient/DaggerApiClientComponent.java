/*
 * Implements ApiClientComponent. The Builder collects a Gson, a Retrofit and an optional
 * ApiClientModule, and build hands them to ApiClientComponentImpl. Each accessor on the
 * implementation calls the matching static provide method of its factory, so the module is asked
 * again on every call and nothing is cached here.
 */
package com.skplanet.lib.apiclient;

import com.google.gson.Gson;
import com.skplanet.lib.apiclient.feature.ad.AdServiceApi;
import com.skplanet.lib.apiclient.feature.event.EventServiceApi;
import com.skplanet.lib.apiclient.feature.session.SessionServiceApi;
import com.skplanet.lib.apiclient.feature.unit.UnitServiceApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class DaggerApiClientComponent {
  /**
   * Not instantiable; instances come only through builder().
   */
  private DaggerApiClientComponent() {
  }

  public static ApiClientComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements ApiClientComponent.Builder {
    public Gson gson;

    public Retrofit retrofit;

    public ApiClientModule module;

    @Override
    public Builder gson(Gson gson){
      // A null argument fails here with NullPointerException, not later at build time.
      this.gson = Preconditions.checkNotNull(gson);
      return this;
    }

    @Override
    public Builder retrofit(Retrofit retrofit){
      this.retrofit = Preconditions.checkNotNull(retrofit);
      return this;
    }

    @Override
    public Builder apiClientModule(ApiClientModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ApiClientComponent build() {
      // Throws IllegalStateException when Retrofit or Gson was never set. Retrofit is checked
      // first, so with both missing the error names Retrofit.
      Preconditions.checkBuilderRequirement(retrofit, Retrofit.class);
      Preconditions.checkBuilderRequirement(gson, Gson.class);
      // Falls back to a default module when none was supplied.
      if (module == null) {
        this.module = new ApiClientModule();
      }
      return new ApiClientComponentImpl(module, retrofit, gson);
    }
  }

  public static final class ApiClientComponentImpl implements ApiClientComponent {
    public final Retrofit retrofit;

    public final ApiClientModule module;

    public final Gson gson;

    public final ApiClientComponentImpl apiClientComponentImpl = this;

    public ApiClientComponentImpl(ApiClientModule module,
        Retrofit retrofitParam, Gson gsonParam) {

      this.module = module;
      this.retrofit = retrofitParam;
      this.gson = gsonParam;
    }

    /**
     * Each accessor call runs the module's provide method anew with the stored Retrofit or Gson.
     */
    @Override
    public AdServiceApi adServiceApi() {
      return ApiClientModule_ProvideAdServiceApiFactory.provideAdServiceApi(module, retrofit);
    }

    @Override
    public EventServiceApi eventServiceApi() {
      return ApiClientModule_ProvideEventServiceApiFactory.provideEventServiceApi(module, retrofit);
    }

    @Override
    public SessionServiceApi sessionServiceApi() {
      return ApiClientModule_ProvideSessionServiceApiFactory.provideSessionServiceApi(module, retrofit);
    }

    @Override
    public UnitServiceApi unitServiceApi() {
      return ApiClientModule_ProvideUnitServiceApiFactory.provideUnitServiceApi(module, retrofit);
    }

    @Override
    public ClickUrlEncoder clickUrlEncoder() {
      return ApiClientModule_ProvideClickUrlEncoderFactory.provideClickUrlEncoder(module, gson);
    }
  }
}
