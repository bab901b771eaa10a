/*
 * Wraps SessionModule.provideMainScheduler as a Factory for the main-qualified Scheduler. The
 * static helper calls the module and throws on a null result. get() repeats that call on every
 * use, so whether schedulers are reused depends only on the module.
 */
package com.skplanet.lib.session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

@DaggerGenerated
@QualifierMetadata("com.skplanet.lib.session.MainScheduler")
@ScopeMetadata
public final class SessionModule_ProvideMainSchedulerFactory implements Factory<Scheduler> {
  private final SessionModule module;

  public SessionModule_ProvideMainSchedulerFactory(SessionModule module) {
    this.module = module;
  }

  public static SessionModule_ProvideMainSchedulerFactory create(SessionModule module) {
    return new SessionModule_ProvideMainSchedulerFactory(module);
  }

  /**
   * Called directly when the component builds SessionUseCase, bypassing any factory instance.
   */
  public static Scheduler provideMainScheduler(SessionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainScheduler());
  }

  @Override
  public Scheduler get() {
    return provideMainScheduler(module);
  }
}
