/*
 * Exposes ConfigModule.provideConfigRequest() as a Dagger Factory. Each get() calls the module
 * method through the static helper, and checkNotNullFromProvides rejects a null return, so
 * consumers never receive a null ConfigRequest.
 */
package com.skplanet.lib.config.domain;

import com.skplanet.lib.config.domain.model.ConfigRequest;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigModule_ProvideConfigRequestFactory implements Factory<ConfigRequest> {
  private final ConfigModule module;

  public ConfigModule_ProvideConfigRequestFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public ConfigRequest get() {
    return provideConfigRequest(module);
  }

  public static ConfigModule_ProvideConfigRequestFactory create(ConfigModule module) {
    return new ConfigModule_ProvideConfigRequestFactory(module);
  }

  public static ConfigRequest provideConfigRequest(ConfigModule instance) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigRequest());
  }
}
