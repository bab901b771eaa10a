/*
 * Supplies NativeAdLoader instances for dependency injection. get() reads a unit id from the
 * provider on each call and builds a new loader with it, while newInstance builds one from a unit
 * id given directly.
 */
package com.skplanet.skpad.benefit.presentation.nativead;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata("com.skplanet.dagger.base.qualifier.UnitId") @DaggerGenerated @ScopeMetadata
public final class NativeAdLoader_Factory implements Factory<NativeAdLoader> {
  /**
   * Source of the UnitId-qualified string passed to the loader constructor.
   */
  public final Provider<String> unitIdProvider;

  public NativeAdLoader_Factory(Provider<String> unitIdProvider) {
    this.unitIdProvider = unitIdProvider;
  }

  @Override // javax.inject.Provider
  public NativeAdLoader get() {
    return newInstance(unitIdProvider.get());
  }

  public static NativeAdLoader_Factory create(Provider<String> unitIdProvider) {
    return new NativeAdLoader_Factory(unitIdProvider);
  }

  public static NativeAdLoader newInstance(String unitId) {
    return new NativeAdLoader(unitId);
  }
}
