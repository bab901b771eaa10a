/*
 * Derives the BaseRewardServiceApi from the graph's Retrofit through SKPAdBenefitModule, so reward
 * requests go through whatever Retrofit that provider returns. get() resolves Retrofit on each
 * call and throws if the module returns no service.
 */
package com.skplanet.skpad.benefit.di;

import com.skplanet.skpad.benefit.core.network.BaseRewardServiceApi;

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
public final class SKPAdBenefitModule_ProvideBaseRewardHttpClientFactory implements Factory<BaseRewardServiceApi> {
    /**
     * Resolved only inside get(), so building the factory does not build Retrofit.
     */
    public final Provider<Retrofit> retrofitProvider;

    public SKPAdBenefitModule_ProvideBaseRewardHttpClientFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static SKPAdBenefitModule_ProvideBaseRewardHttpClientFactory create(Provider<Retrofit> retrofitProvider) {
        return new SKPAdBenefitModule_ProvideBaseRewardHttpClientFactory(retrofitProvider);
    }

    public static BaseRewardServiceApi provideBaseRewardHttpClient(Retrofit retrofit) {
        // A null result raises a NullPointerException, so this path never hands out a null reward
        // client.
        return Preconditions.checkNotNullFromProvides(SKPAdBenefitModule.INSTANCE.provideBaseRewardHttpClient(retrofit));
    }

    @Override // javax.inject.Provider
    public BaseRewardServiceApi get() {
        return provideBaseRewardHttpClient(this.retrofitProvider.get());
    }
}
