/*
 * Provides a HeaderBuilder from the AppId-qualified String. get() reads the app id from its
 * provider and passes it to SKPAdBenefitBaseModule.provideHeaderBuilder, and
 * checkNotNullFromProvides turns a null result into a NullPointerException. The binding records no
 * scope and stores nothing, so each get() calls the module again.
 */
package com.skplanet.skpad.benefit.di;

import com.skplanet.lib.header.HeaderBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.skplanet.dagger.base.qualifier.AppId")
@ScopeMetadata
public final class SKPAdBenefitBaseModule_ProvideHeaderBuilderFactory implements Factory<HeaderBuilder> {
    public final javax.inject.Provider<String> appIdProvider;

    public SKPAdBenefitBaseModule_ProvideHeaderBuilderFactory(javax.inject.Provider<String> appIdProvider) {
        this.appIdProvider = appIdProvider;
    }

    public static SKPAdBenefitBaseModule_ProvideHeaderBuilderFactory create(javax.inject.Provider<String> appIdProvider) {
        return new SKPAdBenefitBaseModule_ProvideHeaderBuilderFactory(appIdProvider);
    }

    public static HeaderBuilder provideHeaderBuilder(String appId) {
        return Preconditions.checkNotNullFromProvides(SKPAdBenefitBaseModule.INSTANCE.provideHeaderBuilder(appId));
    }

    @Override // javax.inject.Provider
    public HeaderBuilder get() {
        return provideHeaderBuilder(this.appIdProvider.get());
    }
}
