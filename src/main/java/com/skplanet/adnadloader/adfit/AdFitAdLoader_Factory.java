/*
 * Builds AdFitAdLoader instances by taking one AdFitNativeAdRequest and one AdFitNativeAdLoader
 * from its two providers each time get is called. The static create and newInstance methods let a
 * component either keep a reusable factory or build the loader directly from values it already
 * holds.
 */
package com.skplanet.adnadloader.adfit;

import com.kakao.adfit.ads.na.AdFitNativeAdLoader;
import com.kakao.adfit.ads.na.AdFitNativeAdRequest;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AdFitAdLoader_Factory implements Factory<AdFitAdLoader> {
    public final Provider<AdFitNativeAdRequest> requestProvider;
    public final Provider<AdFitNativeAdLoader> loaderProvider;

    public AdFitAdLoader_Factory(Provider<AdFitNativeAdRequest> requestProvider, Provider<AdFitNativeAdLoader> loaderProvider) {
        this.requestProvider = requestProvider;
        this.loaderProvider = loaderProvider;
    }

    @Override
    public AdFitAdLoader get() {
        // Each call asks both providers again, so whether the request and loader are shared or
        // fresh depends on how those providers are scoped.
        return newInstance(requestProvider.get(), loaderProvider.get());
    }

    public static AdFitAdLoader_Factory create(Provider<AdFitNativeAdRequest> requestProvider, Provider<AdFitNativeAdLoader> loaderProvider) {
        return new AdFitAdLoader_Factory(requestProvider, loaderProvider);
    }

    public static AdFitAdLoader newInstance(AdFitNativeAdRequest request, AdFitNativeAdLoader loader) {
        return new AdFitAdLoader(request, loader);
    }
}
