/*
 * Dagger factory for ArticleRemoteDataSourceRetrofit: it holds providers for an Android Context,
 * an app id string and a Retrofit instance, and each get() pulls one value from each and builds a
 * new data source.
 */
package com.skplanet.skpad.benefit.core.article.data.source;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.skplanet.dagger.base.qualifier.AppId")
public final class ArticleRemoteDataSourceRetrofit_Factory implements Factory<ArticleRemoteDataSourceRetrofit> {
  public final Provider<Context> contextProvider;

  public final Provider<String> appIdProvider;

  public final Provider<Retrofit> retrofitProvider;

  public ArticleRemoteDataSourceRetrofit_Factory(Provider<Context> contextProvider,
      Provider<String> appIdProvider, Provider<Retrofit> retrofitProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ArticleRemoteDataSourceRetrofit get() {
    // Arguments are pulled in constructor order: context, then app id, then Retrofit.
    return newInstance(contextProvider.get(), appIdProvider.get(), retrofitProvider.get());
  }

  public static ArticleRemoteDataSourceRetrofit_Factory create(Provider<Context> contextProvider,
      Provider<String> appIdProvider, Provider<Retrofit> retrofitProvider) {
    return new ArticleRemoteDataSourceRetrofit_Factory(contextProvider, appIdProvider, retrofitProvider);
  }

  public static ArticleRemoteDataSourceRetrofit newInstance(Context context, String appId,
      Retrofit retrofit) {
    return new ArticleRemoteDataSourceRetrofit(context, appId, retrofit);
  }
}
