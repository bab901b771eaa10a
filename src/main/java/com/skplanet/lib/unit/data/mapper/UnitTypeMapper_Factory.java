/*
 * Provides UnitTypeMapper objects through Dagger's Factory contract, backed by one lazily created
 * shared factory; each get call constructs a new mapper.
 */
package com.skplanet.lib.unit.data.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UnitTypeMapper_Factory implements Factory<UnitTypeMapper> {
  @Override
  public UnitTypeMapper get() {
    return newInstance();
  }

  public static UnitTypeMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static UnitTypeMapper newInstance() {
    // Public and static, so it can be called without a factory instance; get delegates here, so
    // both paths build the mapper the same way.
    return new UnitTypeMapper();
  }

  public abstract static class InstanceHolder {
    public static final UnitTypeMapper_Factory INSTANCE = new UnitTypeMapper_Factory();

    public static UnitTypeMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
