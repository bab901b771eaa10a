/*
 * Supplies SharedPreferences for the SKPAdBenefitModule graph. get() resolves a Context and the
 * AppId-qualified String, delegates to SKPAdBenefitModule and throws if the result is null. It
 * matches the base module's SharedPreferences factory in shape but calls a different module, so
 * changing one module's provideSharedPreferences leaves the other binding untouched.
 */
package com.skplanet.skpad.benefit.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata("com.skplanet.dagger.base.qualifier.AppId")
@ScopeMetadata
@DaggerGenerated
public final class SKPAdBenefitModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    /**
     * Must supply the String under the AppId qualifier named in QualifierMetadata.
     */
    public final Provider<String> appIdProvider;
    public final Provider<Context> contextProvider;

    public SKPAdBenefitModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider, Provider<String> appIdProvider) {
        this.contextProvider = contextProvider;
        this.appIdProvider = appIdProvider;
    }

    public static SKPAdBenefitModule_ProvideSharedPreferencesFactory create(Provider<Context> contextProvider, Provider<String> appIdProvider) {
        return new SKPAdBenefitModule_ProvideSharedPreferencesFactory(contextProvider, appIdProvider);
    }

    public static SharedPreferences provideSharedPreferences(Context context, String appId) {
        // Preconditions raises a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(SKPAdBenefitModule.INSTANCE.provideSharedPreferences(context, appId));
    }

    @Override // javax.inject.Provider
    public SharedPreferences get() {
        return provideSharedPreferences(contextProvider.get(), appIdProvider.get());
    }
}
