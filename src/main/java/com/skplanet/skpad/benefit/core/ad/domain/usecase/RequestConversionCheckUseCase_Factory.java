/*
 * Dagger wiring for RequestConversionCheckUseCase. It keeps a Provider of the reward repository
 * and resolves it only when get() runs. Each call then wraps the repository in a new use case.
 */
package com.skplanet.skpad.benefit.core.ad.domain.usecase;

import com.skplanet.skpad.benefit.core.ad.domain.repository.RewardRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds a RequestConversionCheckUseCase on the reward repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RequestConversionCheckUseCase_Factory implements Factory<RequestConversionCheckUseCase> {
  private final Provider<RewardRepository> rewardRepositoryProvider;

  public RequestConversionCheckUseCase_Factory(Provider<RewardRepository> rewardRepositoryProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public RequestConversionCheckUseCase get() {
    // A new use case comes back on every call. Whether it shares its repository with earlier ones
    // depends on the Provider's scope.
    return newInstance(rewardRepositoryProvider.get());
  }

  public static RequestConversionCheckUseCase_Factory create(Provider<RewardRepository> rewardRepositoryProvider) {
    return new RequestConversionCheckUseCase_Factory(rewardRepositoryProvider);
  }

  /**
   * Static path that takes the repository directly and skips the Provider, for callers that
   * already hold one.
   */
  public static RequestConversionCheckUseCase newInstance(RewardRepository rewardRepository) {
    return new RequestConversionCheckUseCase(rewardRepository);
  }
}
