/*
 * Dagger provider for BaseRewardServiceApi. get() takes a Retrofit from its provider and passes it
 * to the static provideBaseRewardHttpClient, which delegates to SKPAdBenefitBaseModule. The static
 * method lets a component call the module without creating this factory, and
 * checkNotNullFromProvides turns a null module result into a NullPointerException. Nothing is
 * cached here, so each get() asks the module again.
 */
package com.skplanet.skpad.benefit.di;

import com.skplanet.skpad.benefit.core.network.BaseRewardServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SKPAdBenefitBaseModule_ProvideBaseRewardHttpClientFactory implements Factory<BaseRewardServiceApi> {
    public final javax.inject.Provider<Retrofit> retrofitProvider;

    public SKPAdBenefitBaseModule_ProvideBaseRewardHttpClientFactory(javax.inject.Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static SKPAdBenefitBaseModule_ProvideBaseRewardHttpClientFactory create(javax.inject.Provider<Retrofit> retrofitProvider) {
        return new SKPAdBenefitBaseModule_ProvideBaseRewardHttpClientFactory(retrofitProvider);
    }

    public static BaseRewardServiceApi provideBaseRewardHttpClient(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(SKPAdBenefitBaseModule.INSTANCE.provideBaseRewardHttpClient(retrofit));
    }

    @Override // javax.inject.Provider
    public BaseRewardServiceApi get() {
        return provideBaseRewardHttpClient(this.retrofitProvider.get());
    }
}
