/*
 * Dagger factory that builds a SessionCacheDataSource from a SessionCache and a Scheduler, the
 * Scheduler being bound under the IOScheduler qualifier named in the annotation. It stores only
 * providers and asks both of them again on every get(), so it keeps no instance of its own.
 */
package com.skplanet.lib.session.data.source;

import com.skplanet.lib.session.data.cache.SessionCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata(
        value = {"com.skplanet.lib.session.IOScheduler"}
)
@ScopeMetadata
public final class SessionCacheDataSource_Factory implements Factory<SessionCacheDataSource> {
    private final Provider<SessionCache> sessionCacheProvider;

    // Must resolve to the IOScheduler binding; a plain Scheduler provider would satisfy the type
    // but not that qualifier.
    private final Provider<Scheduler> schedulerProvider;

    public SessionCacheDataSource_Factory(Provider<SessionCache> sessionCacheProvider,
            Provider<Scheduler> schedulerProvider) {
        this.sessionCacheProvider = sessionCacheProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static SessionCacheDataSource_Factory create(Provider<SessionCache> sessionCacheProvider,
            Provider<Scheduler> schedulerProvider) {
        return new SessionCacheDataSource_Factory(sessionCacheProvider, schedulerProvider);
    }

    public static SessionCacheDataSource newInstance(SessionCache sessionCache, Scheduler scheduler) {
        return new SessionCacheDataSource(sessionCache, scheduler);
    }

    @Override public SessionCacheDataSource get() {
        return newInstance(sessionCacheProvider.get(), schedulerProvider.get());
    }
}
