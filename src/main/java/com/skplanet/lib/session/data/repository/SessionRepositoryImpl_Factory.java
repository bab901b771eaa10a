/*
 * Dagger factory for SessionRepositoryImpl, which takes two SessionDataSource instances told apart
 * only by the CacheDataSource and RemoteDataSource qualifiers listed in the annotation. Each get()
 * pulls one value from each provider and passes them to the constructor.
 */
package com.skplanet.lib.session.data.repository;

import com.skplanet.lib.session.data.source.SessionDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata(
        value = {"com.skplanet.lib.session.CacheDataSource", "com.skplanet.lib.session.RemoteDataSource"}
)
@ScopeMetadata
public final class SessionRepositoryImpl_Factory implements Factory<SessionRepositoryImpl> {
    // Both providers have the same type, Provider<SessionDataSource>, so the compiler cannot catch
    // a swap; everywhere in this class the first argument is the cache source and the second is
    // the remote one.
    private final Provider<SessionDataSource> sessionCacheDataSourceProvider;

    private final Provider<SessionDataSource> sessionRemoteDataSourceProvider;

    public SessionRepositoryImpl_Factory(Provider<SessionDataSource> sessionCacheDataSourceProvider,
            Provider<SessionDataSource> sessionRemoteDataSourceProvider) {
        this.sessionCacheDataSourceProvider = sessionCacheDataSourceProvider;
        this.sessionRemoteDataSourceProvider = sessionRemoteDataSourceProvider;
    }

    public static SessionRepositoryImpl_Factory create(
            Provider<SessionDataSource> sessionCacheDataSourceProvider,
            Provider<SessionDataSource> sessionRemoteDataSourceProvider) {
        return new SessionRepositoryImpl_Factory(sessionCacheDataSourceProvider, sessionRemoteDataSourceProvider);
    }

    // Argument order must match the SessionRepositoryImpl constructor, with the cache source first
    // and the remote source second.
    public static SessionRepositoryImpl newInstance(SessionDataSource sessionCacheDataSource,
        SessionDataSource sessionRemoteDataSource) {
        return new SessionRepositoryImpl(sessionCacheDataSource, sessionRemoteDataSource);
    }

    @Override public SessionRepositoryImpl get() {
        return newInstance(sessionCacheDataSourceProvider.get(), sessionRemoteDataSourceProvider.get());
    }
}
