/*
 * Supplies the base reward use case: get() asks the provider for the base component and hands it
 * to the module's providesBaseRewardUseCase, which builds the use case.
 */
package com.skplanet.skpad.benefit.di;

import com.skplanet.skpad.benefit.core.reward.domain.BaseRewardUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Provides the base reward use case through SKPAdBenefitModule.providesBaseRewardUseCase.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SKPAdBenefitModule_ProvidesBaseRewardUseCaseFactory implements Factory<BaseRewardUseCase> {
  /**
   * Read on each get(), not at construction, so the component need not exist yet when the factory
   * is made.
   */
  private final Provider<SKPAdBenefitBaseComponent> baseComponentProvider;

  public SKPAdBenefitModule_ProvidesBaseRewardUseCaseFactory(
      Provider<SKPAdBenefitBaseComponent> baseComponentProvider) {
    this.baseComponentProvider = baseComponentProvider;
  }

  @Override
  public BaseRewardUseCase get() {
    return providesBaseRewardUseCase(baseComponentProvider.get());
  }

  public static SKPAdBenefitModule_ProvidesBaseRewardUseCaseFactory create(
      Provider<SKPAdBenefitBaseComponent> baseComponentProvider) {
    return new SKPAdBenefitModule_ProvidesBaseRewardUseCaseFactory(baseComponentProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so callers
   * never receive a null use case.
   */
  public static BaseRewardUseCase providesBaseRewardUseCase(SKPAdBenefitBaseComponent baseComponent) {
    return Preconditions.checkNotNullFromProvides(SKPAdBenefitModule.INSTANCE.providesBaseRewardUseCase(baseComponent));
  }
}
