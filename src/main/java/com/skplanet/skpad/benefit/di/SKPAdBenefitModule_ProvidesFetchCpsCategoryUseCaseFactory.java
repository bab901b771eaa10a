/*
 * Supplies the CPS category use case. Each get() fetches the base component from its provider and
 * passes it to SKPAdBenefitModule.providesFetchCpsCategoryUseCase; nothing is cached here, so
 * every call yields whatever that method returns.
 */
package com.skplanet.skpad.benefit.di;

import com.skplanet.skpad.benefit.core.ad.domain.usecase.FetchCpsCategoryUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Provides the CPS category use case through SKPAdBenefitModule.providesFetchCpsCategoryUseCase.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SKPAdBenefitModule_ProvidesFetchCpsCategoryUseCaseFactory implements Factory<FetchCpsCategoryUseCase> {
  private final Provider<SKPAdBenefitBaseComponent> baseComponentProvider;

  public SKPAdBenefitModule_ProvidesFetchCpsCategoryUseCaseFactory(
      Provider<SKPAdBenefitBaseComponent> baseComponentProvider) {
    this.baseComponentProvider = baseComponentProvider;
  }

  /**
   * The component is taken from the provider at this point; the constructor only stores the
   * provider.
   */
  @Override
  public FetchCpsCategoryUseCase get() {
    return providesFetchCpsCategoryUseCase(baseComponentProvider.get());
  }

  public static SKPAdBenefitModule_ProvidesFetchCpsCategoryUseCaseFactory create(
      Provider<SKPAdBenefitBaseComponent> baseComponentProvider) {
    return new SKPAdBenefitModule_ProvidesFetchCpsCategoryUseCaseFactory(baseComponentProvider);
  }

  /**
   * A null from the module method becomes a NullPointerException here rather than a null injected
   * into a caller.
   */
  public static FetchCpsCategoryUseCase providesFetchCpsCategoryUseCase(SKPAdBenefitBaseComponent baseComponent) {
    return Preconditions.checkNotNullFromProvides(SKPAdBenefitModule.INSTANCE.providesFetchCpsCategoryUseCase(baseComponent));
  }
}
