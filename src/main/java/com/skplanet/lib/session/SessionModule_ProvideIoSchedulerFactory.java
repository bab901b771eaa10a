/*
 * Wraps SessionModule.provideIoScheduler as a Factory for the IO-qualified Scheduler. The static
 * helper calls the module and throws if the result is null. get() delegates to that helper on each
 * call, so the module alone decides whether the scheduler is new or shared.
 */
package com.skplanet.lib.session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

@DaggerGenerated
@QualifierMetadata("com.skplanet.lib.session.IOScheduler")
@ScopeMetadata
public final class SessionModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
	private final SessionModule module;

	public SessionModule_ProvideIoSchedulerFactory(SessionModule module) {
		this.module = module;
	}

	public static SessionModule_ProvideIoSchedulerFactory create(SessionModule module) {
		return new SessionModule_ProvideIoSchedulerFactory(module);
	}

	/**
	 * Used directly by the component, so a factory instance is not needed there.
	 */
	public static Scheduler provideIoScheduler(SessionModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.provideIoScheduler());
	}

	@Override
	public Scheduler get() {
		return provideIoScheduler(module);
	}
}
