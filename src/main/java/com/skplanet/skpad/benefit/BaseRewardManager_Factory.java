/*
 * Dagger factory that builds a BaseRewardManager from a reward use case and the SKPAdBenefitCore,
 * each taken from its own Provider when the manager is built.
 */
package com.skplanet.skpad.benefit;

import com.skplanet.skpad.benefit.core.SKPAdBenefitCore;
import com.skplanet.skpad.benefit.core.reward.domain.BaseRewardUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseRewardManager_Factory implements Factory<BaseRewardManager> {
  public final Provider<BaseRewardUseCase> useCaseProvider;

  public final Provider<SKPAdBenefitCore> coreProvider;

  public BaseRewardManager_Factory(Provider<BaseRewardUseCase> useCaseProvider,
      Provider<SKPAdBenefitCore> coreProvider) {
    this.useCaseProvider = useCaseProvider;
    this.coreProvider = coreProvider;
  }

  @Override
  public BaseRewardManager get() {
    // Each get() asks both providers again, so whether the parts are shared depends on how those
    // providers are scoped; no BaseRewardManager is cached here.
    return newInstance(useCaseProvider.get(), coreProvider.get());
  }

  public static BaseRewardManager_Factory create(Provider<BaseRewardUseCase> useCaseProvider,
      Provider<SKPAdBenefitCore> coreProvider) {
    return new BaseRewardManager_Factory(useCaseProvider, coreProvider);
  }

  /**
   * Static path for callers that already hold both dependencies and need no Provider lookup.
   */
  public static BaseRewardManager newInstance(BaseRewardUseCase useCase, SKPAdBenefitCore core) {
    return new BaseRewardManager(useCase, core);
  }
}
