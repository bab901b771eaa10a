/*
 * Supplies the module's main Scheduler as a Dagger Factory; the qualifier metadata shows this
 * binding carries a javax.inject.Named qualifier. Each get() calls
 * ConfigModule.provideMainScheduler() again.
 */
package com.skplanet.lib.config.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ConfigModule_ProvideMainSchedulerFactory implements Factory<Scheduler> {
  private final ConfigModule module;

  public ConfigModule_ProvideMainSchedulerFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideMainScheduler(module);
  }

  public static ConfigModule_ProvideMainSchedulerFactory create(ConfigModule module) {
    return new ConfigModule_ProvideMainSchedulerFactory(module);
  }

  public static Scheduler provideMainScheduler(ConfigModule instance) {
    // A null Scheduler from the module is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMainScheduler());
  }
}
