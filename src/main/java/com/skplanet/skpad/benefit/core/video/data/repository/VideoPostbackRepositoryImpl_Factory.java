/*
 * Supplies VideoPostbackRepositoryImpl to Dagger from a single VideoPostbackDataSource provider.
 * create keeps the provider, and get resolves it and hands the result to newInstance to run the
 * repository constructor. Each get call returns a new repository instance because this factory
 * holds no cache.
 */
package com.skplanet.skpad.benefit.core.video.data.repository;

import com.skplanet.skpad.benefit.core.video.data.source.VideoPostbackDataSource;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoPostbackRepositoryImpl_Factory implements Factory<VideoPostbackRepositoryImpl> {
    public final Provider<VideoPostbackDataSource> videoPostbackDataSourceProvider;

    public VideoPostbackRepositoryImpl_Factory(Provider<VideoPostbackDataSource> videoPostbackDataSourceProvider) {
        this.videoPostbackDataSourceProvider = videoPostbackDataSourceProvider;
    }

    @Override // javax.inject.Provider
    public VideoPostbackRepositoryImpl get() {
        // The data source is fetched from its provider at call time rather than at factory
        // creation. A failure in that provider therefore surfaces here and not in create.
        return newInstance(this.videoPostbackDataSourceProvider.get());
    }

    public static VideoPostbackRepositoryImpl_Factory create(Provider<VideoPostbackDataSource> videoPostbackDataSourceProvider) {
        return new VideoPostbackRepositoryImpl_Factory(videoPostbackDataSourceProvider);
    }

    public static VideoPostbackRepositoryImpl newInstance(VideoPostbackDataSource videoPostbackDataSource) {
        return new VideoPostbackRepositoryImpl(videoPostbackDataSource);
    }
}
