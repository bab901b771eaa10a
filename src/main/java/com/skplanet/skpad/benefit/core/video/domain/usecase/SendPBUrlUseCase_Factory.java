/*
 * Creates SendPBUrlUseCase objects, each wired to a VideoPostbackRepository taken from the
 * provider at the moment get is called. Both create and the constructor only store the provider,
 * so no repository is requested before the first get.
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
public final class SendPBUrlUseCase_Factory implements Factory<SendPBUrlUseCase> {
  public final Provider<VideoPostbackRepository> videoPostbackRepositoryProvider;

  public SendPBUrlUseCase_Factory(Provider<VideoPostbackRepository> videoPostbackRepositoryProvider) {
    this.videoPostbackRepositoryProvider = videoPostbackRepositoryProvider;
  }

  /**
   * Every call goes through newInstance and returns a new use case, because the factory keeps no
   * instance.
   */
  @Override
  public SendPBUrlUseCase get() {
    return newInstance(videoPostbackRepositoryProvider.get());
  }

  public static SendPBUrlUseCase_Factory create(
      Provider<VideoPostbackRepository> videoPostbackRepositoryProvider) {
    return new SendPBUrlUseCase_Factory(videoPostbackRepositoryProvider);
  }

  public static SendPBUrlUseCase newInstance(VideoPostbackRepository videoPostbackRepository) {
    return new SendPBUrlUseCase(videoPostbackRepository);
  }
}
