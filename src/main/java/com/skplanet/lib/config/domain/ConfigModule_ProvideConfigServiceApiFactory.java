/*
 * Wraps ConfigModule.provideConfigServiceApi() as a Dagger Factory for ConfigServiceApi. Every
 * get() calls the module method again through the static helper, so whether one API object is
 * reused depends on the module, not on this factory.
 */
package com.skplanet.lib.config.domain;

import com.skplanet.config.api.ConfigServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigModule_ProvideConfigServiceApiFactory implements Factory<ConfigServiceApi> {
  private final ConfigModule module;

  public ConfigModule_ProvideConfigServiceApiFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public ConfigServiceApi get() {
    return provideConfigServiceApi(module);
  }

  public static ConfigModule_ProvideConfigServiceApiFactory create(ConfigModule module) {
    return new ConfigModule_ProvideConfigServiceApiFactory(module);
  }

  public static ConfigServiceApi provideConfigServiceApi(ConfigModule instance) {
    // A null from the module fails here with NullPointerException instead of reaching the data
    // source.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigServiceApi());
  }
}
