/*
 * Supplies EventUrlDataSourceRetrofit to Dagger: the factory keeps a provider of
 * CampaignEventServiceApi, and get resolves it and passes the API to newInstance, which invokes
 * the constructor.
 */
package com.skplanet.skpad.benefit.core.ad.data.source.remote;

import com.skplanet.skpad.benefit.core.network.CampaignEventServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventUrlDataSourceRetrofit_Factory implements Factory<EventUrlDataSourceRetrofit> {
  public final Provider<CampaignEventServiceApi> campaignEventServiceApiProvider;

  public EventUrlDataSourceRetrofit_Factory(
      Provider<CampaignEventServiceApi> campaignEventServiceApiProvider) {
    this.campaignEventServiceApiProvider = campaignEventServiceApiProvider;
  }

  @Override
  public EventUrlDataSourceRetrofit get() {
    // The API is looked up on each call and a distinct data source is returned every time.
    return newInstance(campaignEventServiceApiProvider.get());
  }

  public static EventUrlDataSourceRetrofit_Factory create(
      Provider<CampaignEventServiceApi> campaignEventServiceApiProvider) {
    return new EventUrlDataSourceRetrofit_Factory(campaignEventServiceApiProvider);
  }

  /**
   * Static helper also usable outside the provider path when the API object already exists.
   */
  public static EventUrlDataSourceRetrofit newInstance(
      CampaignEventServiceApi campaignEventServiceApi) {
    return new EventUrlDataSourceRetrofit(campaignEventServiceApi);
  }
}
