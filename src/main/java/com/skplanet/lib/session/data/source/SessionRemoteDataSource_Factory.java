/*
 * Dagger factory that builds a SessionRemoteDataSource from five dependencies: the session service
 * API, an IOScheduler-qualified Scheduler, two mappers and a ParamsBuilder. It keeps only the
 * providers, and on each get() it asks every one of them for a value in constructor order before
 * calling newInstance. Nothing is cached here, so whether instances are reused depends on how each
 * binding is scoped.
 */
package com.skplanet.lib.session.data.source;

import com.skplanet.lib.apiclient.feature.session.SessionRequest;
import com.skplanet.lib.apiclient.feature.session.SessionServiceApi;
import com.skplanet.lib.paramsbuilder.ParamsBuilder;
import com.skplanet.lib.session.data.mapper.SessionMapper;
import com.skplanet.lib.session.data.mapper.SessionRequestMapper;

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
public final class SessionRemoteDataSource_Factory implements Factory<SessionRemoteDataSource> {
    private final Provider<SessionServiceApi> sessionServiceApiProvider;

    private final Provider<Scheduler> schedulerProvider;

    private final Provider<SessionMapper> sessionMapperProvider;

    private final Provider<SessionRequestMapper> sessionRequestMapperProvider;

    // The SessionRequest here is the API client's type from
    // com.skplanet.lib.apiclient.feature.session, not the domain SessionRequest that
    // SessionDataSource.getSession takes.
    private final Provider<ParamsBuilder<SessionRequest>> paramsBuilderProvider;

    public SessionRemoteDataSource_Factory(Provider<SessionServiceApi> sessionServiceApiProvider,
            Provider<Scheduler> schedulerProvider, Provider<SessionMapper> sessionMapperProvider,
            Provider<SessionRequestMapper> sessionRequestMapperProvider,
            Provider<ParamsBuilder<SessionRequest>> paramsBuilderProvider) {
        this.sessionServiceApiProvider = sessionServiceApiProvider;
        this.schedulerProvider = schedulerProvider;
        this.sessionMapperProvider = sessionMapperProvider;
        this.sessionRequestMapperProvider = sessionRequestMapperProvider;
        this.paramsBuilderProvider = paramsBuilderProvider;
    }

    public static SessionRemoteDataSource_Factory create(
            Provider<SessionServiceApi> sessionServiceApiProvider, Provider<Scheduler> schedulerProvider,
            Provider<SessionMapper> sessionMapperProvider,
            Provider<SessionRequestMapper> sessionRequestMapperProvider,
            Provider<ParamsBuilder<SessionRequest>> paramsBuilderProvider) {
        return new SessionRemoteDataSource_Factory(sessionServiceApiProvider, schedulerProvider, sessionMapperProvider, sessionRequestMapperProvider, paramsBuilderProvider);
    }

    // Parameters follow the SessionRemoteDataSource constructor order. All five types differ, so a
    // mismatch between this signature and the call in get() fails to compile rather than miswiring
    // silently.
    public static SessionRemoteDataSource newInstance(SessionServiceApi sessionServiceApi,
        Scheduler scheduler, SessionMapper sessionMapper, SessionRequestMapper sessionRequestMapper,
        ParamsBuilder<SessionRequest> paramsBuilder) {
        return new SessionRemoteDataSource(sessionServiceApi, scheduler, sessionMapper, sessionRequestMapper, paramsBuilder);
    }

    @Override public SessionRemoteDataSource get() {
        // Each of the five providers is called exactly once per get().
        return newInstance(sessionServiceApiProvider.get(), schedulerProvider.get(), sessionMapperProvider.get(), sessionRequestMapperProvider.get(), paramsBuilderProvider.get());
    }
}
