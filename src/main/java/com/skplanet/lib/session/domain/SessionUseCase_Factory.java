/*
 * Dagger factory for SessionUseCase that combines a SessionRepository with a Scheduler bound under
 * the MainScheduler qualifier, whereas the data sources' schedulers carry IOScheduler. Each get()
 * asks both providers again and passes their values to the constructor.
 */
package com.skplanet.lib.session.domain;

import com.skplanet.lib.session.domain.repository.SessionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata(
        value = {"com.skplanet.lib.session.MainScheduler"}
)
@ScopeMetadata
public final class SessionUseCase_Factory implements Factory<SessionUseCase> {
    private final Provider<SessionRepository> sessionRepositoryProvider;

    // Resolved through the MainScheduler qualifier; passing the IOScheduler binding here would
    // still compile, since both are plain Scheduler.
    private final Provider<Scheduler> schedulerProvider;

    public SessionUseCase_Factory(Provider<SessionRepository> sessionRepositoryProvider,
            Provider<Scheduler> schedulerProvider) {
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static SessionUseCase_Factory create(Provider<SessionRepository> sessionRepositoryProvider,
            Provider<Scheduler> schedulerProvider) {
        return new SessionUseCase_Factory(sessionRepositoryProvider, schedulerProvider);
    }

    public static SessionUseCase newInstance(SessionRepository sessionRepository, Scheduler scheduler) {
        return new SessionUseCase(sessionRepository, scheduler);
    }

    @Override public SessionUseCase get() {
        return newInstance(sessionRepositoryProvider.get(), schedulerProvider.get());
    }
}
