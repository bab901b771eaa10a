/*
 * Wraps SessionModule.provideSessionRequestMapper as a Factory for an unqualified
 * SessionRequestMapper. The static helper calls the module and throws if it returns null. get()
 * repeats the call each time, leaving any reuse of the mapper up to the module.
 */
package com.skplanet.lib.session;

import com.skplanet.lib.session.data.mapper.SessionRequestMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SessionModule_ProvideSessionRequestMapperFactory implements Factory<SessionRequestMapper> {
  private final SessionModule module;

  public SessionModule_ProvideSessionRequestMapperFactory(SessionModule module) {
    this.module = module;
  }

  public static SessionModule_ProvideSessionRequestMapperFactory create(SessionModule module) {
    return new SessionModule_ProvideSessionRequestMapperFactory(module);
  }

  /**
   * The component calls this once per remote data source it builds, alongside the session mapper
   * and params builder.
   */
  public static SessionRequestMapper provideSessionRequestMapper(SessionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionRequestMapper());
  }

  @Override
  public SessionRequestMapper get() {
    return provideSessionRequestMapper(module);
  }
}
