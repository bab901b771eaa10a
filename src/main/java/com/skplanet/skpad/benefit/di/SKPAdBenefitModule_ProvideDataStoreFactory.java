/*
 * Builds the DataStore by handing a Context and the AppId-qualified String to SKPAdBenefitModule.
 * get() resolves both providers on each call and rejects a null DataStore.
 */
package com.skplanet.skpad.benefit.di;

import android.content.Context;

import com.skplanet.skpad.benefit.core.io.DataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata("com.skplanet.dagger.base.qualifier.AppId")
@ScopeMetadata
@DaggerGenerated
public final class SKPAdBenefitModule_ProvideDataStoreFactory implements Factory<DataStore> {
    /**
     * Must provide the AppId-qualified String; QualifierMetadata marks this as the qualified
     * input.
     */
    public final Provider<String> appIdProvider;
    public final Provider<Context> contextProvider;

    /**
     * Parameter order is context and then appId, the same order provideDataStore expects.
     */
    public SKPAdBenefitModule_ProvideDataStoreFactory(Provider<Context> contextProvider, Provider<String> appIdProvider) {
        this.contextProvider = contextProvider;
        this.appIdProvider = appIdProvider;
    }

    public static SKPAdBenefitModule_ProvideDataStoreFactory create(Provider<Context> contextProvider, Provider<String> appIdProvider) {
        return new SKPAdBenefitModule_ProvideDataStoreFactory(contextProvider, appIdProvider);
    }

    public static DataStore provideDataStore(Context context, String appId) {
        return Preconditions.checkNotNullFromProvides(SKPAdBenefitModule.INSTANCE.provideDataStore(context, appId));
    }

    @Override // javax.inject.Provider
    public DataStore get() {
        // Context is resolved before appId, matching the parameter order of provideDataStore.
        return provideDataStore(contextProvider.get(), appIdProvider.get());
    }
}
