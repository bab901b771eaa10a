/*
 * Produces an AdFitNativeAdLoader from an Android Context and the AdnAdLoadData by delegating to
 * AdFitRendererModule.INSTANCE.provideAdFitNativeAdLoader. get draws both inputs from their
 * providers on each call. The static create and provideAdFitNativeAdLoader entry points let a
 * component either keep this factory or call straight through with values it already holds.
 */
package com.skplanet.adnadloader.di;

import android.content.Context;

import com.kakao.adfit.ads.na.AdFitNativeAdLoader;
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
public final class AdFitRendererModule_ProvideAdFitNativeAdLoaderFactory implements Factory<AdFitNativeAdLoader> {
    public final Provider<Context> contextProvider;
    public final Provider<AdnAdLoadData> dataProvider;

    public AdFitRendererModule_ProvideAdFitNativeAdLoaderFactory(Provider<Context> contextProvider, Provider<AdnAdLoadData> dataProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public AdFitNativeAdLoader get() {
        return provideAdFitNativeAdLoader(contextProvider.get(), dataProvider.get());
    }

    public static AdFitRendererModule_ProvideAdFitNativeAdLoaderFactory create(Provider<Context> contextProvider, Provider<AdnAdLoadData> dataProvider) {
        return new AdFitRendererModule_ProvideAdFitNativeAdLoaderFactory(contextProvider, dataProvider);
    }

    public static AdFitNativeAdLoader provideAdFitNativeAdLoader(Context context, AdnAdLoadData data) {
        // A null result from the module method fails here with a NullPointerException instead of
        // being returned to the caller.
        return Preconditions.checkNotNullFromProvides(AdFitRendererModule.INSTANCE.provideAdFitNativeAdLoader(context, data));
    }
}
