/*
 * Exposes ConfigModule.provideSharedPrefs() as a Factory for SharedPreferences. The component
 * calls the static helper twice for each repository, once for the local data source and once for
 * the repository itself, so each receives whatever the module returns on that call.
 */
package com.skplanet.lib.config.domain;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  private final ConfigModule module;

  public ConfigModule_ProvideSharedPrefsFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPrefs(module);
  }

  public static ConfigModule_ProvideSharedPrefsFactory create(ConfigModule module) {
    return new ConfigModule_ProvideSharedPrefsFactory(module);
  }

  public static SharedPreferences provideSharedPrefs(ConfigModule instance) {
    // A null preferences object from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPrefs());
  }
}
