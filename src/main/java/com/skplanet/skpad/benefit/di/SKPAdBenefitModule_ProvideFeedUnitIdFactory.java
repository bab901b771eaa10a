/*
 * Reads the feed unit id from the SKPAdBenefitConfig through SKPAdBenefitModule and exposes it
 * under the FeedUnitId qualifier. Unlike the non-null factories in this package, the result is
 * Nullable and skips the null check, so consumers receive null when the module yields none.
 */
package com.skplanet.skpad.benefit.di;

import androidx.annotation.Nullable;

import com.skplanet.skpad.benefit.SKPAdBenefitConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata("com.skplanet.skpad.benefit.di.FeedUnitId")
@ScopeMetadata
@DaggerGenerated
public final class SKPAdBenefitModule_ProvideFeedUnitIdFactory implements Factory<String> {
    public final Provider<SKPAdBenefitConfig> configProvider;

    public SKPAdBenefitModule_ProvideFeedUnitIdFactory(Provider<SKPAdBenefitConfig> configProvider) {
        this.configProvider = configProvider;
    }

    public static SKPAdBenefitModule_ProvideFeedUnitIdFactory create(Provider<SKPAdBenefitConfig> configProvider) {
        return new SKPAdBenefitModule_ProvideFeedUnitIdFactory(configProvider);
    }

    @Nullable
    public static String provideFeedUnitId(SKPAdBenefitConfig config) {
        // There is no checkNotNullFromProvides here, because null is a permitted value for this
        // binding.
        return SKPAdBenefitModule.INSTANCE.provideFeedUnitId(config);
    }

    @Override // javax.inject.Provider
    @Nullable
    public String get() {
        // The config is resolved on every call; the factory does not keep the id.
        return provideFeedUnitId(this.configProvider.get());
    }
}
