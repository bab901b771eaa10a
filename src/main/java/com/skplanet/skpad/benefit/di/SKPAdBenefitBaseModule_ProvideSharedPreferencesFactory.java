/*
 * Supplies SharedPreferences tied to the app id. get() resolves a Context and an AppId-qualified
 * String, hands both to SKPAdBenefitBaseModule and rejects a null result. The QualifierMetadata
 * annotation records that the String input is the one bound under the AppId qualifier, not any
 * other String in the graph.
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
public final class SKPAdBenefitBaseModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    /**
     * Must deliver the String bound under AppId; a provider of some other String would feed the
     * wrong value into the preferences lookup.
     */
    public final Provider<String> appIdProvider;
    public final Provider<Context> contextProvider;

    /**
     * Takes context first and appId second, matching the argument order of
     * provideSharedPreferences and of get().
     */
    public SKPAdBenefitBaseModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider, Provider<String> appIdProvider) {
        this.contextProvider = contextProvider;
        this.appIdProvider = appIdProvider;
    }

    public static SKPAdBenefitBaseModule_ProvideSharedPreferencesFactory create(Provider<Context> contextProvider, Provider<String> appIdProvider) {
        return new SKPAdBenefitBaseModule_ProvideSharedPreferencesFactory(contextProvider, appIdProvider);
    }

    public static SharedPreferences provideSharedPreferences(Context context, String appId) {
        return Preconditions.checkNotNullFromProvides(SKPAdBenefitBaseModule.INSTANCE.provideSharedPreferences(context, appId));
    }

    @Override // javax.inject.Provider
    public SharedPreferences get() {
        return provideSharedPreferences(contextProvider.get(), appIdProvider.get());
    }
}
