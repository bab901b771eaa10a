/*
 * Creates SendPostbackUseCase objects from a VideoPostbackRepository provider, the same repository
 * type that SendPBUrlUseCase_Factory uses, along the same create, get and newInstance path.
 */
package com.skplanet.skpad.benefit.core.video.domain.usecase;

import com.skplanet.skpad.benefit.core.video.domain.repository.VideoPostbackRepository;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SendPostbackUseCase_Factory implements Factory<SendPostbackUseCase> {
  /**
   * Kept so that each get call can fetch a repository lazily, because the factory itself holds no
   * repository.
   */
  public final Provider<VideoPostbackRepository> videoPostbackRepositoryProvider;

  public SendPostbackUseCase_Factory(Provider<VideoPostbackRepository> videoPostbackRepositoryProvider) {
    this.videoPostbackRepositoryProvider = videoPostbackRepositoryProvider;
  }

  @Override
  public SendPostbackUseCase get() {
    return newInstance(videoPostbackRepositoryProvider.get());
  }

  public static SendPostbackUseCase_Factory create(
      Provider<VideoPostbackRepository> videoPostbackRepositoryProvider) {
    return new SendPostbackUseCase_Factory(videoPostbackRepositoryProvider);
  }

  /**
   * Static, so the use case can be built directly from a repository without a provider or a
   * factory instance.
   */
  public static SendPostbackUseCase newInstance(VideoPostbackRepository videoPostbackRepository) {
    return new SendPostbackUseCase(videoPostbackRepository);
  }
}
