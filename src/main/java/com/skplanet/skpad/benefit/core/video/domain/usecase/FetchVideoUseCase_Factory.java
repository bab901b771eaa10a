/*
 * Supplies FetchVideoUseCase objects by pulling a VideoRepository from the held provider and
 * handing it to the constructor through newInstance.
 */
package com.skplanet.skpad.benefit.core.video.domain.usecase;

import com.skplanet.skpad.benefit.core.video.domain.repository.VideoRepository;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FetchVideoUseCase_Factory implements Factory<FetchVideoUseCase> {
  public final Provider<VideoRepository> videoRepositoryProvider;

  public FetchVideoUseCase_Factory(Provider<VideoRepository> videoRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  /**
   * Each call builds a new use case and nothing here caches it, so whether the repository is
   * shared is up to the provider.
   */
  @Override
  public FetchVideoUseCase get() {
    return newInstance(videoRepositoryProvider.get());
  }

  public static FetchVideoUseCase_Factory create(Provider<VideoRepository> videoRepositoryProvider) {
    return new FetchVideoUseCase_Factory(videoRepositoryProvider);
  }

  /**
   * Lets code outside the graph build the use case from a repository it already holds.
   */
  public static FetchVideoUseCase newInstance(VideoRepository videoRepository) {
    return new FetchVideoUseCase(videoRepository);
  }
}
