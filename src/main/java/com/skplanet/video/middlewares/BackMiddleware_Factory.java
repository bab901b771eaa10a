/*
 * Dagger factory for BackMiddleware, which takes no dependencies. The factory holds no state, so
 * create() hands out one shared instance for every T. Each get() still constructs a fresh
 * middleware.
 */
package com.skplanet.video.middlewares;

import com.skplanet.video.redux.SKPAdVideoAppStateContainer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BackMiddleware_Factory<T extends SKPAdVideoAppStateContainer> implements Factory<BackMiddleware<T>> {

    /**
     * Per Java class-initialisation rules, the holder class is initialised, and the shared factory
     * built, only when getInstance is first reached.
     */
    public static abstract class InstanceHolder {
        public static final BackMiddleware_Factory instance;

        static {
            instance = new BackMiddleware_Factory();
        }

        public static BackMiddleware_Factory getInstance() {
            return instance;
        }
    }

    public static <T extends SKPAdVideoAppStateContainer> BackMiddleware_Factory<T> create() {
        return InstanceHolder.getInstance();
    }

    public static <T extends SKPAdVideoAppStateContainer> BackMiddleware<T> newInstance() {
        return new BackMiddleware<>();
    }

    @Override // javax.inject.Provider
    public BackMiddleware<T> get() {
        return newInstance();
    }
}
