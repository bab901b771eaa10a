/*
 * Exposes ConfigModule.provideMapper() as a Factory for ConfigMapper, calling the module method on
 * every get().
 */
package com.skplanet.lib.config.domain;

import com.skplanet.lib.config.data.ConfigMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigModule_ProvideMapperFactory implements Factory<ConfigMapper> {
  private final ConfigModule module;

  public ConfigModule_ProvideMapperFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public ConfigMapper get() {
    return provideMapper(module);
  }

  public static ConfigModule_ProvideMapperFactory create(ConfigModule module) {
    return new ConfigModule_ProvideMapperFactory(module);
  }

  public static ConfigMapper provideMapper(ConfigModule instance) {
    // checkNotNullFromProvides turns a null mapper from the module into a NullPointerException
    // here, rather than later in the remote data source.
    return Preconditions.checkNotNullFromProvides(instance.provideMapper());
  }
}
