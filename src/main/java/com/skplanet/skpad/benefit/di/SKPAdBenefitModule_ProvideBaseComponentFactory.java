/*
 * Creates the SKPAdBenefitBaseComponent inside the SKPAdBenefitScope graph from four inputs: a
 * Context, an AppId-qualified String, the SKPAdBenefitConfig and a Retrofit. get() resolves all
 * four providers in that order, passes them to SKPAdBenefitModule and rejects a null component.
 * ScopeMetadata marks the binding as SKPAdBenefitScope, which under Dagger means one base
 * component per component instance. The factory itself does no caching.
 */
package com.skplanet.skpad.benefit.di;

import android.content.Context;

import com.skplanet.skpad.benefit.SKPAdBenefitConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@QualifierMetadata("com.skplanet.dagger.base.qualifier.AppId")
@ScopeMetadata("com.skplanet.skpad.benefit.di.SKPAdBenefitScope")
@DaggerGenerated
public final class SKPAdBenefitModule_ProvideBaseComponentFactory implements Factory<SKPAdBenefitBaseComponent> {
    /**
     * Must yield the String bound under AppId, as recorded by QualifierMetadata.
     */
    public final Provider<String> appIdProvider;
    public final Provider<Context> contextProvider;
    public final Provider<SKPAdBenefitConfig> configProvider;
    public final Provider<Retrofit> retrofitProvider;
    public SKPAdBenefitModule_ProvideBaseComponentFactory(
            Provider<Context> contextProvider,
            Provider<String> appIdProvider,
            Provider<SKPAdBenefitConfig> configProvider,
            Provider<Retrofit> retrofitProvider) {
        this.contextProvider = contextProvider;
        this.appIdProvider = appIdProvider;
        this.configProvider = configProvider;
        this.retrofitProvider = retrofitProvider;
    }

    public static SKPAdBenefitModule_ProvideBaseComponentFactory create(
            Provider<Context> contextProvider,
            Provider<String> appIdProvider,
            Provider<SKPAdBenefitConfig> configProvider,
            Provider<Retrofit> retrofitProvider) {
        return new SKPAdBenefitModule_ProvideBaseComponentFactory(contextProvider, appIdProvider, configProvider, retrofitProvider);
    }

    public static SKPAdBenefitBaseComponent provideBaseComponent(Context context, String appId, SKPAdBenefitConfig config, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(SKPAdBenefitModule.INSTANCE.provideBaseComponent(context, appId, config, retrofit));
    }

    @Override // javax.inject.Provider
    public SKPAdBenefitBaseComponent get() {
        // Because the providers are resolved here, Retrofit and the other inputs are built only
        // when a base component is requested.
        return provideBaseComponent(this.contextProvider.get(), this.appIdProvider.get(), this.configProvider.get(), this.retrofitProvider.get());
    }
}
