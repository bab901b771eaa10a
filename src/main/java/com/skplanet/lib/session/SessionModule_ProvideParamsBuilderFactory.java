/*
 * Wraps SessionModule.provideParamsBuilder as a Factory for an unqualified ParamsBuilder of
 * SessionRequest. The static helper calls the module and throws if it returns null. get() calls it
 * again each time, so reuse depends on the module's implementation.
 */
package com.skplanet.lib.session;

import com.skplanet.lib.apiclient.feature.session.SessionRequest;
import com.skplanet.lib.paramsbuilder.ParamsBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SessionModule_ProvideParamsBuilderFactory implements Factory<ParamsBuilder<SessionRequest>> {
  private final SessionModule module;

  public SessionModule_ProvideParamsBuilderFactory(SessionModule module) {
    this.module = module;
  }

  public static SessionModule_ProvideParamsBuilderFactory create(SessionModule module) {
    return new SessionModule_ProvideParamsBuilderFactory(module);
  }

  /**
   * The component calls this while building each SessionRemoteDataSource. A null from the module
   * therefore fails that construction.
   */
  public static ParamsBuilder<SessionRequest> provideParamsBuilder(SessionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideParamsBuilder());
  }

  @Override
  public ParamsBuilder<SessionRequest> get() {
    return provideParamsBuilder(module);
  }
}
