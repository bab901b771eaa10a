/*
 * Produces BaseRewardDataSourceRetrofit for Dagger, wrapping a BaseRewardServiceApi that is drawn
 * from the stored provider only when get is invoked.
 */
package com.skplanet.skpad.benefit.core.ad.data.source.remote;

import com.skplanet.skpad.benefit.core.network.BaseRewardServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseRewardDataSourceRetrofit_Factory implements Factory<BaseRewardDataSourceRetrofit> {
  /**
   * Held for the factory's lifetime and read again on each get.
   */
  public final Provider<BaseRewardServiceApi> baseRewardServiceApiProvider;

  public BaseRewardDataSourceRetrofit_Factory(
      Provider<BaseRewardServiceApi> baseRewardServiceApiProvider) {
    this.baseRewardServiceApiProvider = baseRewardServiceApiProvider;
  }

  @Override
  public BaseRewardDataSourceRetrofit get() {
    // Every call resolves the API provider again and constructs a separate data source object.
    return newInstance(baseRewardServiceApiProvider.get());
  }

  public static BaseRewardDataSourceRetrofit_Factory create(
      Provider<BaseRewardServiceApi> baseRewardServiceApiProvider) {
    return new BaseRewardDataSourceRetrofit_Factory(baseRewardServiceApiProvider);
  }

  /**
   * Direct construction path for callers that already have the API object and need no provider.
   */
  public static BaseRewardDataSourceRetrofit newInstance(
      BaseRewardServiceApi baseRewardServiceApi) {
    return new BaseRewardDataSourceRetrofit(baseRewardServiceApi);
  }
}
