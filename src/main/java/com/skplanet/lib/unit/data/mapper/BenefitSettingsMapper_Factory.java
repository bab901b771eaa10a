/*
 * Supplies BenefitSettingsMapper objects through Dagger's Factory contract; one shared factory
 * hands out a newly constructed mapper on every get call.
 */
package com.skplanet.lib.unit.data.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BenefitSettingsMapper_Factory implements Factory<BenefitSettingsMapper> {
  @Override
  public BenefitSettingsMapper get() {
    // Nothing is cached here: each call goes through newInstance and so yields a distinct mapper
    // object.
    return newInstance();
  }

  public static BenefitSettingsMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static BenefitSettingsMapper newInstance() {
    return new BenefitSettingsMapper();
  }

  public abstract static class InstanceHolder {
    public static final BenefitSettingsMapper_Factory INSTANCE = new BenefitSettingsMapper_Factory();

    public static BenefitSettingsMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
