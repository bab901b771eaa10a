/*
 * Builds FetchBenefitUnitUseCase objects for Dagger from a UnitRepository provider and a Scheduler
 * provider. The qualifier metadata names MainScheduler, so the Scheduler passed in is the one
 * bound under that qualifier. Each create call returns a separate factory that holds the given
 * providers.
 */
package com.skplanet.lib.unit.domain;

import com.skplanet.lib.unit.domain.repository.UnitRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.skplanet.lib.unit.MainScheduler")
@DaggerGenerated
public final class FetchBenefitUnitUseCase_Factory implements Factory<FetchBenefitUnitUseCase> {
  private final Provider<UnitRepository> unitRepositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  public FetchBenefitUnitUseCase_Factory(Provider<UnitRepository> unitRepositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    this.unitRepositoryProvider = unitRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FetchBenefitUnitUseCase get() {
    // Both providers are resolved on every get call, repository first and then scheduler, and the
    // results go straight to the constructor.
    return newInstance(unitRepositoryProvider.get(), schedulerProvider.get());
  }

  public static FetchBenefitUnitUseCase_Factory create(Provider<UnitRepository> unitRepositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    return new FetchBenefitUnitUseCase_Factory(unitRepositoryProvider, schedulerProvider);
  }

  public static FetchBenefitUnitUseCase newInstance(UnitRepository unitRepository,
      Scheduler scheduler) {
    return new FetchBenefitUnitUseCase(unitRepository, scheduler);
  }
}
