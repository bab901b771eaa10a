/*
 * Supplies VideoPostbackDataSourceRetrofit to Dagger from a VideoEventServiceApi provider. create
 * only keeps the provider. get resolves it each time and passes the API to newInstance, so every
 * call yields a new data source.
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
public final class VideoPostbackDataSourceRetrofit_Factory implements Factory<VideoPostbackDataSourceRetrofit> {
    public final Provider<VideoEventServiceApi> videoEventServiceApiProvider;

    public VideoPostbackDataSourceRetrofit_Factory(Provider<VideoEventServiceApi> videoEventServiceApiProvider) {
        this.videoEventServiceApiProvider = videoEventServiceApiProvider;
    }

    @Override // javax.inject.Provider
    public VideoPostbackDataSourceRetrofit get() {
        // This uses the same VideoEventServiceApi binding as the other two remote data source
        // factories. Each of them resolves it independently when its own get is called.
        return newInstance(this.videoEventServiceApiProvider.get());
    }

    public static VideoPostbackDataSourceRetrofit_Factory create(Provider<VideoEventServiceApi> videoEventServiceApiProvider) {
        return new VideoPostbackDataSourceRetrofit_Factory(videoEventServiceApiProvider);
    }

    public static VideoPostbackDataSourceRetrofit newInstance(VideoEventServiceApi videoEventServiceApi) {
        return new VideoPostbackDataSourceRetrofit(videoEventServiceApi);
    }
}
