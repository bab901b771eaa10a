/*
 * Dagger factory that builds an ErrorHandlerMiddleware for state type T from an Android Context
 * provider. get() asks the provider for a Context every time and wraps it in a new middleware.
 * Whether that Context is the same object across calls depends on the provider's binding.
 */
package com.skplanet.video.middlewares;

import android.content.Context;

import com.skplanet.video.redux.SKPAdVideoAppStateContainer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ErrorHandlerMiddleware_Factory<T extends SKPAdVideoAppStateContainer> implements Factory<ErrorHandlerMiddleware<T>> {
    /**
     * Raw provider; get() casts its value to Context.
     */
    public final Provider contextProvider;

    public ErrorHandlerMiddleware_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static <T extends SKPAdVideoAppStateContainer> ErrorHandlerMiddleware_Factory<T> create(Provider<Context> contextProvider) {
        return new ErrorHandlerMiddleware_Factory<>(contextProvider);
    }

    public static <T extends SKPAdVideoAppStateContainer> ErrorHandlerMiddleware<T> newInstance(Context context) {
        return new ErrorHandlerMiddleware<>(context);
    }

    @Override // javax.inject.Provider
    public ErrorHandlerMiddleware<T> get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
