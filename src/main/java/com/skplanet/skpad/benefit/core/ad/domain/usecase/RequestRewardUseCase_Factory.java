/*
 * Dagger wiring for RequestRewardUseCase. A Provider of the reward repository is captured at
 * creation and resolved lazily on each get(). The result is passed to a newly constructed use
 * case.
 */
package com.skplanet.skpad.benefit.core.ad.domain.usecase;

import com.skplanet.skpad.benefit.core.ad.domain.repository.RewardRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds a RequestRewardUseCase on the reward repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RequestRewardUseCase_Factory implements Factory<RequestRewardUseCase> {
  private final Provider<RewardRepository> rewardRepositoryProvider;

  public RequestRewardUseCase_Factory(Provider<RewardRepository> rewardRepositoryProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public RequestRewardUseCase get() {
    // Every call creates a new use case; repository sharing follows the Provider's scope.
    return newInstance(rewardRepositoryProvider.get());
  }

  public static RequestRewardUseCase_Factory create(Provider<RewardRepository> rewardRepositoryProvider) {
    return new RequestRewardUseCase_Factory(rewardRepositoryProvider);
  }

  /**
   * Builds the use case straight from a given repository, bypassing the Provider.
   */
  public static RequestRewardUseCase newInstance(RewardRepository rewardRepository) {
    return new RequestRewardUseCase(rewardRepository);
  }
}
