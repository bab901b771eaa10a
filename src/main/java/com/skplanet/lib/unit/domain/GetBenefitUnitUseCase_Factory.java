/*
 * Builds GetBenefitUnitUseCase objects for Dagger from a single UnitRepository provider. Unlike
 * the fetch use case factories, it injects no scheduler, and create returns a new factory on each
 * call rather than a shared one.
 */
package com.skplanet.lib.unit.domain;

import com.skplanet.lib.unit.domain.repository.UnitRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetBenefitUnitUseCase_Factory implements Factory<GetBenefitUnitUseCase> {
  private final Provider<UnitRepository> unitRepositoryProvider;

  public GetBenefitUnitUseCase_Factory(Provider<UnitRepository> unitRepositoryProvider) {
    this.unitRepositoryProvider = unitRepositoryProvider;
  }

  @Override
  public GetBenefitUnitUseCase get() {
    // The repository is resolved again on each call, so whether it is shared is decided by the
    // provider's binding.
    return newInstance(unitRepositoryProvider.get());
  }

  public static GetBenefitUnitUseCase_Factory create(Provider<UnitRepository> unitRepositoryProvider) {
    return new GetBenefitUnitUseCase_Factory(unitRepositoryProvider);
  }

  public static GetBenefitUnitUseCase newInstance(UnitRepository unitRepository) {
    return new GetBenefitUnitUseCase(unitRepository);
  }
}
