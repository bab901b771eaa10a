/*
 * Builds RewardDataSourceRetrofit for Dagger from three providers: the campaign event API, a
 * PostRewardParamBuilder and an app id string. create and the constructor only store the
 * providers; get resolves each of them and hands the values to newInstance, which calls the
 * constructor with the same argument order.
 */
package com.skplanet.skpad.benefit.core.ad.data.source.remote;

import com.skplanet.skpad.benefit.core.ad.PostRewardParamBuilder;
import com.skplanet.skpad.benefit.core.network.CampaignEventServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Marks that an AppId-qualified binding is consumed, matching the one String dependency, so the
 * app id is resolved apart from other String bindings.
 */
@ScopeMetadata
@QualifierMetadata("com.skplanet.dagger.base.qualifier.AppId")
@DaggerGenerated
public final class RewardDataSourceRetrofit_Factory implements Factory<RewardDataSourceRetrofit> {
  public final Provider<CampaignEventServiceApi> campaignEventServiceApiProvider;

  public final Provider<PostRewardParamBuilder> postRewardParamBuilderProvider;

  public final Provider<String> appIdProvider;

  public RewardDataSourceRetrofit_Factory(
      Provider<CampaignEventServiceApi> campaignEventServiceApiProvider,
      Provider<PostRewardParamBuilder> postRewardParamBuilderProvider,
      Provider<String> appIdProvider) {
    this.campaignEventServiceApiProvider = campaignEventServiceApiProvider;
    this.postRewardParamBuilderProvider = postRewardParamBuilderProvider;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public RewardDataSourceRetrofit get() {
    // All three providers are read again per call, so each get yields a new data source built from
    // the current provider values.
    return newInstance(
        campaignEventServiceApiProvider.get(),
        postRewardParamBuilderProvider.get(),
        appIdProvider.get());
  }

  public static RewardDataSourceRetrofit_Factory create(
      Provider<CampaignEventServiceApi> campaignEventServiceApiProvider,
      Provider<PostRewardParamBuilder> postRewardParamBuilderProvider,
      Provider<String> appIdProvider) {
    return new RewardDataSourceRetrofit_Factory(
        campaignEventServiceApiProvider,
        postRewardParamBuilderProvider,
        appIdProvider);
  }

  public static RewardDataSourceRetrofit newInstance(CampaignEventServiceApi campaignEventServiceApi,
      PostRewardParamBuilder postRewardParamBuilder, String appId) {
    return new RewardDataSourceRetrofit(campaignEventServiceApi, postRewardParamBuilder, appId);
  }
}
