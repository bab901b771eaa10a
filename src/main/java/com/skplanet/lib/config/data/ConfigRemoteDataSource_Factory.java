/*
 * Dagger factory for ConfigRemoteDataSource, which needs the config service API, an RxJava
 * Scheduler, a ConfigRequest and a ConfigMapper. The four providers are stored at construction and
 * read only inside get(), which passes one value from each to newInstance and so to the
 * constructor. The qualifier metadata names javax.inject.Named, so at least one of these
 * dependencies is bound under a name.
 */
package com.skplanet.lib.config.data;

import com.skplanet.config.api.ConfigServiceApi;
import com.skplanet.lib.config.domain.model.ConfigRequest;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ConfigRemoteDataSource_Factory implements Factory<ConfigRemoteDataSource> {
  private final Provider<ConfigServiceApi> configServiceApiProvider;

  /**
   * Supplies the Scheduler handed to the data source; in the component, this value comes from the
   * module's main-scheduler method.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<ConfigRequest> configRequestProvider;

  private final Provider<ConfigMapper> mapperProvider;

  public ConfigRemoteDataSource_Factory(Provider<ConfigServiceApi> configServiceApiProvider,
      Provider<Scheduler> schedulerProvider, Provider<ConfigRequest> configRequestProvider,
      Provider<ConfigMapper> mapperProvider) {
    this.configServiceApiProvider = configServiceApiProvider;
    this.schedulerProvider = schedulerProvider;
    this.configRequestProvider = configRequestProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ConfigRemoteDataSource get() {
    // Arguments follow the constructor order: API, Scheduler, request, then mapper. All four providers
    // are queried again on every get(), so a new request and mapper are passed each time unless
    // their providers cache them.
    return newInstance(configServiceApiProvider.get(), schedulerProvider.get(), configRequestProvider.get(), mapperProvider.get());
  }

  /**
   * Only wraps the four providers; nothing is requested from them until get() is called.
   */
  public static ConfigRemoteDataSource_Factory create(
      Provider<ConfigServiceApi> configServiceApiProvider, Provider<Scheduler> schedulerProvider,
      Provider<ConfigRequest> configRequestProvider, Provider<ConfigMapper> mapperProvider) {
    return new ConfigRemoteDataSource_Factory(configServiceApiProvider, schedulerProvider, configRequestProvider, mapperProvider);
  }

  public static ConfigRemoteDataSource newInstance(ConfigServiceApi configServiceApi,
      Scheduler scheduler, ConfigRequest configRequest, ConfigMapper mapper) {
    return new ConfigRemoteDataSource(configServiceApi, scheduler, configRequest, mapper);
  }
}
