/*
 * Builds the object graph that gives RemoteConfig its ConfigUseCase. The Builder requires a
 * ConfigModule, and ConfigComponentImpl then creates objects on demand: inject creates a use case,
 * which creates a repository, which creates a remote and a local data source, each reaching back
 * into the module's provider methods. Nothing is cached, so every inject call produces a fresh
 * chain of objects.
 */
package com.skplanet.lib.config.domain;

import com.skplanet.lib.config.RemoteConfig;
import com.skplanet.lib.config.RemoteConfig_MembersInjector;
import com.skplanet.lib.config.data.ConfigLocalDataSource;
import com.skplanet.lib.config.data.ConfigRemoteDataSource;
import com.skplanet.lib.config.data.ConfigRepositoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import java.util.Objects;

@DaggerGenerated
public final class DaggerConfigComponent {
  private DaggerConfigComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ConfigModule configModule;

    private Builder() {
    }

    public Builder configModule(ConfigModule configModule) {
      // requireNonNull rejects null immediately, so the stored module is never null. If this
      // method is never called, the field stays null and build() fails.
      this.configModule = Objects.requireNonNull(configModule);
      return this;
    }

    public ConfigComponent build() {
      // Throws IllegalStateException when configModule was never set.
      Preconditions.checkBuilderRequirement(configModule, ConfigModule.class);
      return new ConfigComponentImpl(configModule);
    }
  }

  public static final class ConfigComponentImpl implements ConfigComponent {
    public final ConfigComponentImpl component = this;

    public final ConfigModule configModule;

    public ConfigComponentImpl(ConfigModule configModuleParam) {
      this.configModule = configModuleParam;

    }

    public final ConfigLocalDataSource createLocalDataSource() {
      return new ConfigLocalDataSource(ConfigModule_ProvideSharedPrefsFactory.provideSharedPrefs(configModule));
    }

    public final ConfigRemoteDataSource createRemoteDataSource() {
      return new ConfigRemoteDataSource(ConfigModule_ProvideConfigServiceApiFactory.provideConfigServiceApi(configModule), ConfigModule_ProvideMainSchedulerFactory.provideMainScheduler(configModule), ConfigModule_ProvideConfigRequestFactory.provideConfigRequest(configModule), ConfigModule_ProvideMapperFactory.provideMapper(configModule));
    }

    public final ConfigRepositoryImpl createRepository() {
      // The preferences are requested again here, separately from the local data source's copy.
      // The two are the same object only if the module returns the same one each time.
      return new ConfigRepositoryImpl(createRemoteDataSource(), createLocalDataSource(), ConfigModule_ProvideSharedPrefsFactory.provideSharedPrefs(configModule));
    }

    public final ConfigUseCase createUseCase() {
      return new ConfigUseCase(createRepository());
    }

    @Override
    public void inject(RemoteConfig config) {
      injectConfig(config);
    }

    public final RemoteConfig injectConfig(RemoteConfig instance) {
      RemoteConfig_MembersInjector.injectUseCase(instance, createUseCase());
      return instance;
    }
  }
}
