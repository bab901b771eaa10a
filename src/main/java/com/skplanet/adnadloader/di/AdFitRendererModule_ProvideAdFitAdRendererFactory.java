/*
 * Supplies the Single<SdkRenderer> bound under a javax.inject.Named qualifier. It hands an
 * AdFitAdLoader from its provider to AdFitRendererModule.INSTANCE.provideAdFitAdRenderer. The
 * static provideAdFitAdRenderer lets a component call the module method without creating this
 * factory.
 */
package com.skplanet.adnadloader.di;

import com.skplanet.adnadloader.SdkRenderer;
import com.skplanet.adnadloader.adfit.AdFitAdLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class AdFitRendererModule_ProvideAdFitAdRendererFactory implements Factory<Single<SdkRenderer>> {
    public final Provider<AdFitAdLoader> loaderProvider;

    public AdFitRendererModule_ProvideAdFitAdRendererFactory(Provider<AdFitAdLoader> loaderProvider) {
        this.loaderProvider = loaderProvider;
    }

    @Override
    public Single<SdkRenderer> get() {
        return provideAdFitAdRenderer(loaderProvider.get());
    }

    public static AdFitRendererModule_ProvideAdFitAdRendererFactory create(Provider<AdFitAdLoader> loaderProvider) {
        return new AdFitRendererModule_ProvideAdFitAdRendererFactory(loaderProvider);
    }

    public static Single<SdkRenderer> provideAdFitAdRenderer(AdFitAdLoader loader) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a null renderer never reaches the graph.
        return Preconditions.checkNotNullFromProvides(AdFitRendererModule.INSTANCE.provideAdFitAdRenderer(loader));
    }
}
