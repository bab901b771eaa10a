/*
 * Builds FetchVideoPlayTimeUseCase objects for Dagger's object graph from a provider of
 * VideoPlayTimeRepository. A caller gets a factory through create. Each get call then asks the
 * provider for a repository and passes it to newInstance, which runs the use case constructor.
 */
package com.skplanet.skpad.benefit.core.video.domain.usecase;

import com.skplanet.skpad.benefit.core.video.domain.repository.VideoPlayTimeRepository;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FetchVideoPlayTimeUseCase_Factory implements Factory<FetchVideoPlayTimeUseCase> {
  /**
   * Only read inside get, so a repository is requested when a use case is built, not when the
   * factory is made.
   */
  public final Provider<VideoPlayTimeRepository> playTimeRepositoryProvider;

  public FetchVideoPlayTimeUseCase_Factory(
      Provider<VideoPlayTimeRepository> playTimeRepositoryProvider) {
    this.playTimeRepositoryProvider = playTimeRepositoryProvider;
  }

  @Override
  public FetchVideoPlayTimeUseCase get() {
    return newInstance(playTimeRepositoryProvider.get());
  }

  public static FetchVideoPlayTimeUseCase_Factory create(
      Provider<VideoPlayTimeRepository> playTimeRepositoryProvider) {
    return new FetchVideoPlayTimeUseCase_Factory(playTimeRepositoryProvider);
  }

  public static FetchVideoPlayTimeUseCase newInstance(VideoPlayTimeRepository playTimeRepository) {
    return new FetchVideoPlayTimeUseCase(playTimeRepository);
  }
}
