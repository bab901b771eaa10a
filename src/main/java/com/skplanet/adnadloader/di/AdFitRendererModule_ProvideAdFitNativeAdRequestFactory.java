/*
 * Produces the AdFitNativeAdRequest for a load by passing the AdnAdLoadData from its provider to
 * AdFitRendererModule.INSTANCE.provideAdFitNativeAdRequest. It needs only the load data and no
 * Context, and it offers the same create and static-call pair as the other module factories.
 */
package com.skplanet.adnadloader.di;

import com.kakao.adfit.ads.na.AdFitNativeAdRequest;
import com.skplanet.adnadloader.AdnAdLoadData;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AdFitRendererModule_ProvideAdFitNativeAdRequestFactory implements Factory<AdFitNativeAdRequest> {
    public final Provider<AdnAdLoadData> dataProvider;

    public AdFitRendererModule_ProvideAdFitNativeAdRequestFactory(Provider<AdnAdLoadData> dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public AdFitNativeAdRequest get() {
        return provideAdFitNativeAdRequest(dataProvider.get());
    }

    public static AdFitRendererModule_ProvideAdFitNativeAdRequestFactory create(Provider<AdnAdLoadData> dataProvider) {
        return new AdFitRendererModule_ProvideAdFitNativeAdRequestFactory(dataProvider);
    }

    public static AdFitNativeAdRequest provideAdFitNativeAdRequest(AdnAdLoadData data) {
        // A null request from the module is rejected here with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(AdFitRendererModule.INSTANCE.provideAdFitNativeAdRequest(data));
    }
}
