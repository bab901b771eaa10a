/*
 * Provides a DataStore built from a Context and the app id. get() reads both providers, context
 * first, and passes them to SKPAdBenefitBaseModule.provideDataStore. The QualifierMetadata names
 * the AppId qualifier, marking the String dependency as the qualified app id rather than any
 * String. checkNotNullFromProvides rejects a null result with NullPointerException, and since no
 * scope is recorded and nothing is stored, each get() calls the module again.
 */
package com.skplanet.skpad.benefit.di;

import android.content.Context;

import com.skplanet.skpad.benefit.core.io.DataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.skplanet.dagger.base.qualifier.AppId")
@ScopeMetadata
public final class SKPAdBenefitBaseModule_ProvideDataStoreFactory implements Factory<DataStore> {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<String> appIdProvider;

    public SKPAdBenefitBaseModule_ProvideDataStoreFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<String> appIdProvider) {
        this.contextProvider = contextProvider;
        this.appIdProvider = appIdProvider;
    }

    public static SKPAdBenefitBaseModule_ProvideDataStoreFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<String> appIdProvider) {
        return new SKPAdBenefitBaseModule_ProvideDataStoreFactory(contextProvider, appIdProvider);
    }

    public static DataStore provideDataStore(Context context, String appId) {
        return Preconditions.checkNotNullFromProvides(SKPAdBenefitBaseModule.INSTANCE.provideDataStore(context, appId));
    }

    @Override // javax.inject.Provider
    public DataStore get() {
        return provideDataStore(this.contextProvider.get(), this.appIdProvider.get());
    }
}
