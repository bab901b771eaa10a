/*
 * Dagger factory that builds a VideoLoaderMiddleware for state type T from a Context, the
 * click-and-fetch VideoItem use case and a VideoAuthManager. Each get() draws one value from each
 * provider, casts it from the raw field type and builds a new middleware through newInstance.
 */
package com.skplanet.video.middlewares;

import android.content.Context;

import com.skplanet.video.auth.VideoAuthManager;
import com.skplanet.video.domain.RequestClickAndFetchVideoItemUsecase;
import com.skplanet.video.redux.SKPAdVideoAppStateContainer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoLoaderMiddleware_Factory<T extends SKPAdVideoAppStateContainer> implements Factory<VideoLoaderMiddleware<T>> {
    /**
     * Declared in a different order from the constructor, which assigns them by name.
     */
    public final Provider authManagerProvider;
    public final Provider contextProvider;
    public final Provider usecaseProvider;

    public VideoLoaderMiddleware_Factory(Provider<Context> contextProvider, Provider<RequestClickAndFetchVideoItemUsecase> usecaseProvider, Provider<VideoAuthManager> authManagerProvider) {
        this.contextProvider = contextProvider;
        this.usecaseProvider = usecaseProvider;
        this.authManagerProvider = authManagerProvider;
    }

    /**
     * Argument order is context, use case, auth manager, matching the constructor and newInstance.
     */
    public static <T extends SKPAdVideoAppStateContainer> VideoLoaderMiddleware_Factory<T> create(Provider<Context> contextProvider, Provider<RequestClickAndFetchVideoItemUsecase> usecaseProvider, Provider<VideoAuthManager> authManagerProvider) {
        return new VideoLoaderMiddleware_Factory<>(contextProvider, usecaseProvider, authManagerProvider);
    }

    public static <T extends SKPAdVideoAppStateContainer> VideoLoaderMiddleware<T> newInstance(Context context, RequestClickAndFetchVideoItemUsecase requestClickAndFetchVideoItemUsecase, VideoAuthManager videoAuthManager) {
        return new VideoLoaderMiddleware<>(context, requestClickAndFetchVideoItemUsecase, videoAuthManager);
    }

    @Override // javax.inject.Provider
    public VideoLoaderMiddleware<T> get() {
        // Reads the providers in constructor order; a wrong binding surfaces here as a
        // ClassCastException.
        return newInstance((Context) this.contextProvider.get(), (RequestClickAndFetchVideoItemUsecase) this.usecaseProvider.get(), (VideoAuthManager) this.authManagerProvider.get());
    }
}
