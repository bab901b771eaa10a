/*
 * Builds the session graph in plain Java. A builder collects a SessionModule, SharedPreferences
 * and an ApiClientComponent, and build() passes them to SessionComponentImpl. That implementation
 * creates every dependency afresh on each call and caches nothing. Each sessionUseCase() call
 * makes a new repository, cache source, remote source and preference cache. Each VDIDUseCase()
 * call makes a new VDIDUseCase. Schedulers, mappers and the params builder come from the module's
 * static factory helpers, which throw if the module returns null.
 */
package com.skplanet.lib.session;

import android.content.SharedPreferences;

import com.skplanet.lib.apiclient.ApiClientComponent;
import com.skplanet.lib.session.data.cache.SessionSharedPreferenceCache;
import com.skplanet.lib.session.data.cache.SessionSharedPreferenceCache_Factory;
import com.skplanet.lib.session.data.cache.SessionSharedPreferenceCache_MembersInjector;
import com.skplanet.lib.session.data.repository.SessionRepositoryImpl;
import com.skplanet.lib.session.data.source.SessionCacheDataSource;
import com.skplanet.lib.session.data.source.SessionRemoteDataSource;
import com.skplanet.lib.session.domain.SessionUseCase;
import com.skplanet.lib.session.domain.VDIDUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerSessionComponent {
  private DaggerSessionComponent() {
  }

  public static SessionComponent.Builder builder() {
    return new ComponentBuilder();
  }

  public static final class ComponentBuilder implements SessionComponent.Builder {
    public SessionModule sessionModule;

    public SharedPreferences preferences;

    public ApiClientComponent apiClientComponent;

    public ComponentBuilder() {
    }

    @Override
    public ComponentBuilder sessionModule(SessionModule sessionModule) {
      // Null check: throws on a null argument
      sessionModule.getClass();
      this.sessionModule = sessionModule;
      return this;
    }

    @Override
    public ComponentBuilder sharedPreference(SharedPreferences preferences) {
      preferences.getClass();
      this.preferences = preferences;
      return this;
    }

    @Override
    public ComponentBuilder apiClientComponent(ApiClientComponent apiClientComponent) {
      apiClientComponent.getClass();
      this.apiClientComponent = apiClientComponent;
      return this;
    }

    @Override
    public SessionComponent build() {
      // Preferences and the API component are mandatory, so build() throws if either setter was
      // never called. A missing module is replaced by a default-constructed SessionModule.
      Preconditions.checkBuilderRequirement(preferences, SharedPreferences.class);
      Preconditions.checkBuilderRequirement(apiClientComponent, ApiClientComponent.class);
      if (sessionModule == null) {
        this.sessionModule = new SessionModule();
      }
      return new SessionComponentImpl(sessionModule, apiClientComponent, preferences);
    }
  }

  public static final class SessionComponentImpl implements SessionComponent {
    public final SessionModule sessionModule;

    public final SessionComponentImpl selfComponent = this;

    public final SharedPreferences preferences;

    public final ApiClientComponent apiClientComponent;

    public SessionComponentImpl(SessionModule sessionModuleParam,
        ApiClientComponent apiClientComponentParam, SharedPreferences preferencesParam) {

      this.preferences = preferencesParam;
      this.sessionModule = sessionModuleParam;
      this.apiClientComponent = apiClientComponentParam;

    }

    /**
     * Fills the cache's vdidUseCase member after construction, through the members injector. It
     * uses a new VDIDUseCase bound to the same preferences, not a shared one.
     */
    public final SessionSharedPreferenceCache withVdidUseCase(SessionSharedPreferenceCache instance) {
      SessionSharedPreferenceCache_MembersInjector.injectVdidUseCase(instance, VDIDUseCase());
      return instance;
    }

    @Override
    public VDIDUseCase VDIDUseCase() {
      return new VDIDUseCase(preferences);
    }

    public final SessionCacheDataSource createCacheDataSource() {
      // Both the cache source and the remote source request the IO scheduler, so each gets
      // whatever the module's provideIoScheduler returns on that call.
      return new SessionCacheDataSource(createSharedPreferenceCache(), SessionModule_ProvideIoSchedulerFactory.provideIoScheduler(sessionModule));
    }

    public final SessionRemoteDataSource createRemoteDataSource() {
      // A null sessionServiceApi from the dependency component fails here at graph construction,
      // not later at first use.
      return new SessionRemoteDataSource(Preconditions.checkNotNullFromComponent(apiClientComponent.sessionServiceApi()), SessionModule_ProvideIoSchedulerFactory.provideIoScheduler(sessionModule), SessionModule_ProvideSessionMapperFactory.provideSessionMapper(sessionModule), SessionModule_ProvideSessionRequestMapperFactory.provideSessionRequestMapper(sessionModule), SessionModule_ProvideParamsBuilderFactory.provideParamsBuilder(sessionModule));
    }

    public final SessionRepositoryImpl createSessionRepository() {
      // The cache source is built before the remote source, so a failure in the preference cache
      // stops the call before the API component is touched.
      return new SessionRepositoryImpl(createCacheDataSource(), createRemoteDataSource());
    }

    public final SessionSharedPreferenceCache createSharedPreferenceCache() {
      // Construction and member injection happen in two steps. The returned cache already has its
      // vdidUseCase set.
      return withVdidUseCase(SessionSharedPreferenceCache_Factory.newInstance(preferences));
    }

    @Override
    public SessionUseCase sessionUseCase() {
      // The whole chain is rebuilt on each call, so two callers never share a repository or its
      // data sources.
      return new SessionUseCase(createSessionRepository(), SessionModule_ProvideMainSchedulerFactory.provideMainScheduler(sessionModule));
    }
  }
}
