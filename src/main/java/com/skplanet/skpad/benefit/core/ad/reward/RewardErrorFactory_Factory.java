/*
 * Dagger factory for RewardErrorFactory, which needs no dependencies, so one shared factory object
 * serves every request and each get() builds a new RewardErrorFactory.
 */
package com.skplanet.skpad.benefit.core.ad.reward;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class RewardErrorFactory_Factory implements Factory<RewardErrorFactory> {
  @Override
  public RewardErrorFactory get() {
    return newInstance();
  }

  public static RewardErrorFactory_Factory create() {
    // Holder idiom: the single factory is built when InstanceHolder is first touched, not when
    // this class loads.
    return InstanceHolder.INSTANCE;
  }

  public static RewardErrorFactory newInstance() {
    return new RewardErrorFactory();
  }

  public abstract static class InstanceHolder {
    public static final RewardErrorFactory_Factory INSTANCE = new RewardErrorFactory_Factory();
  }
}
