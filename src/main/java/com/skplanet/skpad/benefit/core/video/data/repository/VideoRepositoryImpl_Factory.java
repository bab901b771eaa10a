/*
 * Supplies VideoRepositoryImpl to Dagger from a single VideoDataSource provider. create stores the
 * provider, and get resolves it and constructs a new repository through newInstance on every call.
 */
package com.skplanet.skpad.benefit.core.video.data.repository;

import com.skplanet.skpad.benefit.core.video.data.source.VideoDataSource;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoRepositoryImpl_Factory implements Factory<VideoRepositoryImpl> {
    public final Provider<VideoDataSource> videoDataSourceProvider;

    public VideoRepositoryImpl_Factory(Provider<VideoDataSource> videoDataSourceProvider) {
        this.videoDataSourceProvider = videoDataSourceProvider;
    }

    @Override // javax.inject.Provider
    public VideoRepositoryImpl get() {
        return newInstance(this.videoDataSourceProvider.get());
    }

    public static VideoRepositoryImpl_Factory create(Provider<VideoDataSource> videoDataSourceProvider) {
        return new VideoRepositoryImpl_Factory(videoDataSourceProvider);
    }

    /**
     * This skips the provider. Code that already holds a VideoDataSource can build the repository
     * directly with it.
     */
    public static VideoRepositoryImpl newInstance(VideoDataSource videoDataSource) {
        return new VideoRepositoryImpl(videoDataSource);
    }
}
