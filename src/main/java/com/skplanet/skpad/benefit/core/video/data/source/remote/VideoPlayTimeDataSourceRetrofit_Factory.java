/*
 * Supplies VideoPlayTimeDataSourceRetrofit to Dagger from a VideoEventServiceApi provider. The
 * provider is stored by create and resolved inside get. The resolved API is handed to newInstance,
 * which builds a fresh data source on every call.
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
public final class VideoPlayTimeDataSourceRetrofit_Factory implements Factory<VideoPlayTimeDataSourceRetrofit> {
    public final Provider<VideoEventServiceApi> videoEventServiceApiProvider;

    public VideoPlayTimeDataSourceRetrofit_Factory(Provider<VideoEventServiceApi> videoEventServiceApiProvider) {
        this.videoEventServiceApiProvider = videoEventServiceApiProvider;
    }

    @Override // javax.inject.Provider
    public VideoPlayTimeDataSourceRetrofit get() {
        // Any exception thrown while resolving the API provider propagates from here, and no data
        // source is constructed.
        return newInstance(this.videoEventServiceApiProvider.get());
    }

    public static VideoPlayTimeDataSourceRetrofit_Factory create(Provider<VideoEventServiceApi> videoEventServiceApiProvider) {
        return new VideoPlayTimeDataSourceRetrofit_Factory(videoEventServiceApiProvider);
    }

    public static VideoPlayTimeDataSourceRetrofit newInstance(VideoEventServiceApi videoEventServiceApi) {
        return new VideoPlayTimeDataSourceRetrofit(videoEventServiceApi);
    }
}
