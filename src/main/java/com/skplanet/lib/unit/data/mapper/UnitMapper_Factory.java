/*
 * Builds UnitMapper objects for Dagger from three providers: the benefit settings mapper, the lock
 * screen settings mapper and the unit type mapper. Unlike the no-argument factories, each create
 * call returns a new factory bound to the given providers, and each get call resolves all three
 * providers before constructing the mapper.
 */
package com.skplanet.lib.unit.data.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UnitMapper_Factory implements Factory<UnitMapper> {
  private final Provider<BenefitSettingsMapper> benefitSettingsMapperProvider;

  private final Provider<LockScreenSettingsMapper> lockScreenSettingsMapperProvider;

  private final Provider<UnitTypeMapper> unitTypeMapperProvider;

  public UnitMapper_Factory(Provider<BenefitSettingsMapper> benefitSettingsMapperProvider,
      Provider<LockScreenSettingsMapper> lockScreenSettingsMapperProvider,
      Provider<UnitTypeMapper> unitTypeMapperProvider) {
    this.benefitSettingsMapperProvider = benefitSettingsMapperProvider;
    this.lockScreenSettingsMapperProvider = lockScreenSettingsMapperProvider;
    this.unitTypeMapperProvider = unitTypeMapperProvider;
  }

  @Override
  public UnitMapper get() {
    // The providers are queried in argument order on every call, so whether the mappers are shared
    // or fresh depends on how each provider is bound, not on this factory.
    return newInstance(benefitSettingsMapperProvider.get(), lockScreenSettingsMapperProvider.get(), unitTypeMapperProvider.get());
  }

  public static UnitMapper_Factory create(Provider<BenefitSettingsMapper> benefitSettingsMapperProvider,
      Provider<LockScreenSettingsMapper> lockScreenSettingsMapperProvider,
      Provider<UnitTypeMapper> unitTypeMapperProvider) {
    return new UnitMapper_Factory(benefitSettingsMapperProvider, lockScreenSettingsMapperProvider, unitTypeMapperProvider);
  }

  public static UnitMapper newInstance(BenefitSettingsMapper benefitSettingsMapper,
      LockScreenSettingsMapper lockScreenSettingsMapper, UnitTypeMapper unitTypeMapper) {
    return new UnitMapper(benefitSettingsMapper, lockScreenSettingsMapper, unitTypeMapper);
  }
}
