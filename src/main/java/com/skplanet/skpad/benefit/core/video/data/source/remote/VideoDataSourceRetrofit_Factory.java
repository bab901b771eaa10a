/*
 * Supplies VideoDataSourceRetrofit to Dagger from a VideoEventServiceApi provider. create stores
 * the provider, and each get call resolves the API and passes it to newInstance, which constructs
 * a new data source. Nothing is cached between calls.
 */
package com.skplanet.skpad.benefit.core.video.data.source.remote;

import com.skplanet.skpad.benefit.core.network.VideoEventServiceApi;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoDataSourceRetrofit_Factory implements Factory<VideoDataSourceRetrofit> {
    public final Provider<VideoEventServiceApi> videoEventServiceApiProvider;

    public VideoDataSourceRetrofit_Factory(Provider<VideoEventServiceApi> videoEventServiceApiProvider) {
        this.videoEventServiceApiProvider = videoEventServiceApiProvider;
    }

    @Override // javax.inject.Provider
    public VideoDataSourceRetrofit get() {
        // The API is resolved per call. Whether data sources share one VideoEventServiceApi is
        // therefore decided by that provider's binding, not by this factory.
        return newInstance(this.videoEventServiceApiProvider.get());
    }

    public static VideoDataSourceRetrofit_Factory create(Provider<VideoEventServiceApi> videoEventServiceApiProvider) {
        return new VideoDataSourceRetrofit_Factory(videoEventServiceApiProvider);
    }

    public static VideoDataSourceRetrofit newInstance(VideoEventServiceApi videoEventServiceApi) {
        return new VideoDataSourceRetrofit(videoEventServiceApi);
    }
}
