/*
 * Supplies VideoPlayTimeRepositoryImpl to Dagger by wrapping a single provider of
 * VideoPlayTimeDataSource. create stores the provider. get resolves it on each call and passes the
 * data source to newInstance, which calls the repository constructor. No result is cached, so each
 * get returns a new repository.
 */
package com.skplanet.skpad.benefit.core.video.data.repository;

import com.skplanet.skpad.benefit.core.video.data.source.VideoPlayTimeDataSource;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoPlayTimeRepositoryImpl_Factory implements Factory<VideoPlayTimeRepositoryImpl> {
    public final Provider<VideoPlayTimeDataSource> videoPlayTimeDataSourceProvider;

    public VideoPlayTimeRepositoryImpl_Factory(Provider<VideoPlayTimeDataSource> videoPlayTimeDataSourceProvider) {
        this.videoPlayTimeDataSourceProvider = videoPlayTimeDataSourceProvider;
    }

    @Override // javax.inject.Provider
    public VideoPlayTimeRepositoryImpl get() {
        // The provider is asked again on every call. Whether repositories share one data source or
        // each get a fresh one depends only on how that provider is bound.
        return newInstance(this.videoPlayTimeDataSourceProvider.get());
    }

    public static VideoPlayTimeRepositoryImpl_Factory create(Provider<VideoPlayTimeDataSource> videoPlayTimeDataSourceProvider) {
        return new VideoPlayTimeRepositoryImpl_Factory(videoPlayTimeDataSourceProvider);
    }

    public static VideoPlayTimeRepositoryImpl newInstance(VideoPlayTimeDataSource videoPlayTimeDataSource) {
        return new VideoPlayTimeRepositoryImpl(videoPlayTimeDataSource);
    }
}
