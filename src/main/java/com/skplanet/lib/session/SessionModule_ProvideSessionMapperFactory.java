/*
 * Wraps SessionModule.provideSessionMapper as a Factory for an unqualified SessionMapper. The
 * static helper calls the module and throws on a null result. get() delegates on every call, so a
 * fresh or shared mapper depends only on the module.
 */
package com.skplanet.lib.session;

import com.skplanet.lib.session.data.mapper.SessionMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SessionModule_ProvideSessionMapperFactory implements Factory<SessionMapper> {
  private final SessionModule module;

  public SessionModule_ProvideSessionMapperFactory(SessionModule module) {
    this.module = module;
  }

  public static SessionModule_ProvideSessionMapperFactory create(SessionModule module) {
    return new SessionModule_ProvideSessionMapperFactory(module);
  }

  /**
   * Used directly by the component when assembling the remote data source.
   */
  public static SessionMapper provideSessionMapper(SessionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionMapper());
  }

  @Override
  public SessionMapper get() {
    return provideSessionMapper(module);
  }
}
