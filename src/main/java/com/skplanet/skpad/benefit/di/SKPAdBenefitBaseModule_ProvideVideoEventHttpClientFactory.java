/*
 * Turns a Retrofit instance into a VideoEventServiceApi through SKPAdBenefitBaseModule, so video
 * event calls use whatever Retrofit the graph supplies. get() resolves Retrofit again on each call
 * and rejects a null service.
 */
package com.skplanet.skpad.benefit.di;

import com.skplanet.skpad.benefit.core.network.VideoEventServiceApi;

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
public final class SKPAdBenefitBaseModule_ProvideVideoEventHttpClientFactory implements Factory<VideoEventServiceApi> {
    /**
     * Fetched only inside get(), so constructing this factory does not force a Retrofit to be
     * built.
     */
    public final Provider<Retrofit> retrofitProvider;

    public SKPAdBenefitBaseModule_ProvideVideoEventHttpClientFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static SKPAdBenefitBaseModule_ProvideVideoEventHttpClientFactory create(Provider<Retrofit> retrofitProvider) {
        return new SKPAdBenefitBaseModule_ProvideVideoEventHttpClientFactory(retrofitProvider);
    }

    public static VideoEventServiceApi provideVideoEventHttpClient(Retrofit retrofit) {
        // A null service from the module throws a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(SKPAdBenefitBaseModule.INSTANCE.provideVideoEventHttpClient(retrofit));
    }

    @Override // javax.inject.Provider
    public VideoEventServiceApi get() {
        return provideVideoEventHttpClient(this.retrofitProvider.get());
    }
}
