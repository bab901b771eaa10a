/*
 * Supplies CampaignEventServiceApi to the graph. get() pulls a Retrofit from the injected provider
 * and hands it to the static provideCampaignEventHttpClient, which calls SKPAdBenefitBaseModule. A
 * component can use either this factory object, made by create(), or the static call directly. A
 * null result from the module fails with NullPointerException inside checkNotNullFromProvides, and
 * because no value is stored, every get() reaches the module again.
 */
package com.skplanet.skpad.benefit.di;

import com.skplanet.skpad.benefit.core.network.CampaignEventServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SKPAdBenefitBaseModule_ProvideCampaignEventHttpClientFactory implements Factory<CampaignEventServiceApi> {
    public final javax.inject.Provider<Retrofit> retrofitProvider;

    public SKPAdBenefitBaseModule_ProvideCampaignEventHttpClientFactory(javax.inject.Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static SKPAdBenefitBaseModule_ProvideCampaignEventHttpClientFactory create(javax.inject.Provider<Retrofit> retrofitProvider) {
        return new SKPAdBenefitBaseModule_ProvideCampaignEventHttpClientFactory(retrofitProvider);
    }

    public static CampaignEventServiceApi provideCampaignEventHttpClient(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(SKPAdBenefitBaseModule.INSTANCE.provideCampaignEventHttpClient(retrofit));
    }

    @Override // javax.inject.Provider
    public CampaignEventServiceApi get() {
        return provideCampaignEventHttpClient(this.retrofitProvider.get());
    }
}
