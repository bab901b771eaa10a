/*
 * Builds AdRemoteDataSourceRetrofit from three providers, a Context, an app id string and a
 * Retrofit instance, resolving all three inside get and passing them to the constructor through
 * newInstance.
 */
package com.skplanet.skpad.benefit.core.ad.data.source.remote;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Records the AppId qualifier on a dependency; the one String provider is the matching binding,
 * which keeps the app id apart from other String bindings.
 */
@ScopeMetadata
@QualifierMetadata("com.skplanet.dagger.base.qualifier.AppId")
@DaggerGenerated
public final class AdRemoteDataSourceRetrofit_Factory implements Factory<AdRemoteDataSourceRetrofit> {
  public final Provider<Context> contextProvider;

  public final Provider<String> appIdProvider;

  public final Provider<Retrofit> retrofitProvider;

  public AdRemoteDataSourceRetrofit_Factory(
      Provider<Context> contextProvider,
      Provider<String> appIdProvider,
      Provider<Retrofit> retrofitProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdRemoteDataSourceRetrofit get() {
    // The providers are resolved in constructor order, and a new data source is made on each call.
    return newInstance(contextProvider.get(), appIdProvider.get(), retrofitProvider.get());
  }

  public static AdRemoteDataSourceRetrofit_Factory create(
      Provider<Context> contextProvider,
      Provider<String> appIdProvider,
      Provider<Retrofit> retrofitProvider) {
    return new AdRemoteDataSourceRetrofit_Factory(contextProvider, appIdProvider, retrofitProvider);
  }

  public static AdRemoteDataSourceRetrofit newInstance(Context context, String appId,
      Retrofit retrofit) {
    return new AdRemoteDataSourceRetrofit(context, appId, retrofit);
  }
}
