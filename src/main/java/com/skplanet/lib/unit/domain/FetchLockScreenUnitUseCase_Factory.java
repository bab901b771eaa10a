/*
 * Builds FetchLockScreenUnitUseCase objects for Dagger from a UnitRepository provider and a
 * Scheduler provider. The Scheduler is the one bound under the MainScheduler qualifier named in
 * the metadata annotation. Each create call yields a separate factory that holds the given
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
public final class FetchLockScreenUnitUseCase_Factory implements Factory<FetchLockScreenUnitUseCase> {
  private final Provider<UnitRepository> unitRepositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  public FetchLockScreenUnitUseCase_Factory(Provider<UnitRepository> unitRepositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    this.unitRepositoryProvider = unitRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FetchLockScreenUnitUseCase get() {
    // Every get call pulls a repository and then a scheduler from the providers and constructs a
    // new use case, so this factory caches nothing.
    return newInstance(unitRepositoryProvider.get(), schedulerProvider.get());
  }

  public static FetchLockScreenUnitUseCase_Factory create(
      Provider<UnitRepository> unitRepositoryProvider, Provider<Scheduler> schedulerProvider) {
    return new FetchLockScreenUnitUseCase_Factory(unitRepositoryProvider, schedulerProvider);
  }

  public static FetchLockScreenUnitUseCase newInstance(UnitRepository unitRepository,
      Scheduler scheduler) {
    return new FetchLockScreenUnitUseCase(unitRepository, scheduler);
  }
}
