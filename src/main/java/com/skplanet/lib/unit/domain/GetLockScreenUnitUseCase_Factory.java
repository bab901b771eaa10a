/*
 * Builds GetLockScreenUnitUseCase objects for Dagger from one UnitRepository provider, with no
 * scheduler dependency; each create call wraps the given provider in a new factory.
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
public final class GetLockScreenUnitUseCase_Factory implements Factory<GetLockScreenUnitUseCase> {
  private final Provider<UnitRepository> unitRepositoryProvider;

  public GetLockScreenUnitUseCase_Factory(Provider<UnitRepository> unitRepositoryProvider) {
    this.unitRepositoryProvider = unitRepositoryProvider;
  }

  @Override
  public GetLockScreenUnitUseCase get() {
    return newInstance(unitRepositoryProvider.get());
  }

  public static GetLockScreenUnitUseCase_Factory create(
      Provider<UnitRepository> unitRepositoryProvider) {
    return new GetLockScreenUnitUseCase_Factory(unitRepositoryProvider);
  }

  public static GetLockScreenUnitUseCase newInstance(UnitRepository unitRepository) {
    // Public and static, so a use case can be built directly from a repository; get delegates here
    // after resolving the provider, which keeps both paths identical.
    return new GetLockScreenUnitUseCase(unitRepository);
  }
}
