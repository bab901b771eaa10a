/*
 * Dagger factory that builds an AudioFocusMiddleware for any state type T bounded by
 * SKPAdVideoAppStateContainer, using an AudioFocusChecker provider. Each get() reads the provider
 * again and constructs a new middleware, so the factory caches no instance. Callers that already
 * hold a checker can use newInstance and skip the provider.
 */
package com.skplanet.video.middlewares;

import com.skplanet.video.redux.SKPAdVideoAppStateContainer;
import com.skplanet.video.util.AudioFocusChecker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AudioFocusMiddleware_Factory<T extends SKPAdVideoAppStateContainer> implements Factory<AudioFocusMiddleware<T>> {
    /**
     * Raw provider; get() casts its value to AudioFocusChecker.
     */
    public final Provider checkerProvider;

    public AudioFocusMiddleware_Factory(Provider<AudioFocusChecker> checkerProvider) {
        this.checkerProvider = checkerProvider;
    }

    public static <T extends SKPAdVideoAppStateContainer> AudioFocusMiddleware_Factory<T> create(Provider<AudioFocusChecker> checkerProvider) {
        return new AudioFocusMiddleware_Factory<>(checkerProvider);
    }

    public static <T extends SKPAdVideoAppStateContainer> AudioFocusMiddleware<T> newInstance(AudioFocusChecker audioFocusChecker) {
        return new AudioFocusMiddleware<>(audioFocusChecker);
    }

    @Override // javax.inject.Provider
    public AudioFocusMiddleware<T> get() {
        return newInstance((AudioFocusChecker) this.checkerProvider.get());
    }
}
