/*
 * Dagger factory that pairs a VideoEventListener provider with EventCallbackMiddleware for state
 * type T. Each get() fetches the listener and builds a new middleware around it, so two calls
 * yield two middlewares even when the provider returns the same listener. Callers that already
 * hold a listener can use newInstance and skip the provider.
 */
package com.skplanet.video.middlewares;

import com.skplanet.video.VideoEventListener;
import com.skplanet.video.redux.SKPAdVideoAppStateContainer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EventCallbackMiddleware_Factory<T extends SKPAdVideoAppStateContainer> implements Factory<EventCallbackMiddleware<T>> {
    /**
     * Raw provider; get() casts its value to VideoEventListener.
     */
    public final Provider listenerProvider;

    public EventCallbackMiddleware_Factory(Provider<VideoEventListener> listenerProvider) {
        this.listenerProvider = listenerProvider;
    }

    public static <T extends SKPAdVideoAppStateContainer> EventCallbackMiddleware_Factory<T> create(Provider<VideoEventListener> listenerProvider) {
        return new EventCallbackMiddleware_Factory<>(listenerProvider);
    }

    public static <T extends SKPAdVideoAppStateContainer> EventCallbackMiddleware<T> newInstance(VideoEventListener videoEventListener) {
        return new EventCallbackMiddleware<>(videoEventListener);
    }

    @Override // javax.inject.Provider
    public EventCallbackMiddleware<T> get() {
        return newInstance((VideoEventListener) this.listenerProvider.get());
    }
}
