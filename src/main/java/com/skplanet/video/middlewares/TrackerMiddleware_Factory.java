/*
 * Dagger factory that builds a TrackerMiddleware for state type T from a RequestEventUrlsUsecase
 * provider. get() asks the provider for the use case every time and wraps it in a new middleware.
 * newInstance does the same for a use case the caller already holds.
 */
package com.skplanet.video.middlewares;

import com.skplanet.video.domain.RequestEventUrlsUsecase;
import com.skplanet.video.redux.SKPAdVideoAppStateContainer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TrackerMiddleware_Factory<T extends SKPAdVideoAppStateContainer> implements Factory<TrackerMiddleware<T>> {
    /**
     * Raw provider; get() casts its value to RequestEventUrlsUsecase.
     */
    public final Provider usecaseProvider;

    public TrackerMiddleware_Factory(Provider<RequestEventUrlsUsecase> usecaseProvider) {
        this.usecaseProvider = usecaseProvider;
    }

    /**
     * Returns a new factory on each call; unlike the dependency-free factories, there is no shared
     * instance.
     */
    public static <T extends SKPAdVideoAppStateContainer> TrackerMiddleware_Factory<T> create(Provider<RequestEventUrlsUsecase> usecaseProvider) {
        return new TrackerMiddleware_Factory<>(usecaseProvider);
    }

    public static <T extends SKPAdVideoAppStateContainer> TrackerMiddleware<T> newInstance(RequestEventUrlsUsecase requestEventUrlsUsecase) {
        return new TrackerMiddleware<>(requestEventUrlsUsecase);
    }

    @Override // javax.inject.Provider
    public TrackerMiddleware<T> get() {
        return newInstance((RequestEventUrlsUsecase) this.usecaseProvider.get());
    }
}
