/*
 * Dagger wiring for RequestRewardEventUseCase. The factory stores a Provider of the reward
 * repository when it is created. On each get() it resolves that Provider and passes the result
 * into a fresh use case.
 */
package com.skplanet.skpad.benefit.core.ad.domain.usecase;

import com.skplanet.skpad.benefit.core.ad.domain.repository.RewardRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds a RequestRewardEventUseCase on the reward repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RequestRewardEventUseCase_Factory implements Factory<RequestRewardEventUseCase> {
  private final Provider<RewardRepository> rewardRepositoryProvider;

  public RequestRewardEventUseCase_Factory(Provider<RewardRepository> rewardRepositoryProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public RequestRewardEventUseCase get() {
    // Repeated calls give distinct use cases. Whether they share one repository depends on the
    // Provider's scope, not on this factory.
    return newInstance(rewardRepositoryProvider.get());
  }

  public static RequestRewardEventUseCase_Factory create(Provider<RewardRepository> rewardRepositoryProvider) {
    return new RequestRewardEventUseCase_Factory(rewardRepositoryProvider);
  }

  /**
   * Static construction path for a caller that already holds the repository, with no Provider
   * involved.
   */
  public static RequestRewardEventUseCase newInstance(RewardRepository rewardRepository) {
    return new RequestRewardEventUseCase(rewardRepository);
  }
}
