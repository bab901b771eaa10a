/*
 * Builds the Retrofit instance from a Context through SKPAdBenefitModule and rejects a null
 * result. Retrofit is an input to the base reward client, video event client and base component
 * factories in this package.
 */
package com.skplanet.skpad.benefit.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SKPAdBenefitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    public final Provider<Context> contextProvider;

    public SKPAdBenefitModule_ProvideRetrofitFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SKPAdBenefitModule_ProvideRetrofitFactory create(Provider<Context> contextProvider) {
        return new SKPAdBenefitModule_ProvideRetrofitFactory(contextProvider);
    }

    /**
     * Throws a NullPointerException if the module returns no Retrofit.
     */
    public static Retrofit provideRetrofit(Context context) {
        return Preconditions.checkNotNullFromProvides(SKPAdBenefitModule.INSTANCE.provideRetrofit(context));
    }

    @Override // javax.inject.Provider
    public Retrofit get() {
        // Calls the module afresh on each get(); this factory does no caching.
        return provideRetrofit(contextProvider.get());
    }
}
