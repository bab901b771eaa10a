/*
 * Dagger factory that builds a PlayerMiddleware for state type T from five providers: Context,
 * VideoPlayer, VideoClickChecker, VideoAuthManager and AutoPlayChecker. get() calls each provider
 * once per invocation and passes the values, cast from the raw fields, to newInstance, which
 * constructs a new middleware every time. Whether the player and checkers are shared between
 * middlewares depends only on how those providers are scoped.
 */
package com.skplanet.video.middlewares;

import android.content.Context;

import com.skplanet.video.VideoClickChecker;
import com.skplanet.video.auth.VideoAuthManager;
import com.skplanet.video.player.VideoPlayer;
import com.skplanet.video.redux.SKPAdVideoAppStateContainer;
import com.skplanet.video.util.AutoPlayChecker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PlayerMiddleware_Factory<T extends SKPAdVideoAppStateContainer> implements Factory<PlayerMiddleware<T>> {
    /**
     * Declared out of constructor order; the constructor assigns them by name.
     */
    public final Provider autoPlayCheckerProvider;
    public final Provider authManagerProvider;
    public final Provider contextProvider;
    public final Provider playerProvider;
    public final Provider clickCheckerProvider;

    public PlayerMiddleware_Factory(Provider<Context> contextProvider, Provider<VideoPlayer> playerProvider, Provider<VideoClickChecker> clickCheckerProvider, Provider<VideoAuthManager> authManagerProvider, Provider<AutoPlayChecker> autoPlayCheckerProvider) {
        this.contextProvider = contextProvider;
        this.playerProvider = playerProvider;
        this.clickCheckerProvider = clickCheckerProvider;
        this.authManagerProvider = authManagerProvider;
        this.autoPlayCheckerProvider = autoPlayCheckerProvider;
    }

    /**
     * Argument order mirrors the constructor: context, player, click checker, auth manager,
     * auto-play checker.
     */
    public static <T extends SKPAdVideoAppStateContainer> PlayerMiddleware_Factory<T> create(Provider<Context> contextProvider, Provider<VideoPlayer> playerProvider, Provider<VideoClickChecker> clickCheckerProvider, Provider<VideoAuthManager> authManagerProvider, Provider<AutoPlayChecker> autoPlayCheckerProvider) {
        return new PlayerMiddleware_Factory<>(contextProvider, playerProvider, clickCheckerProvider, authManagerProvider, autoPlayCheckerProvider);
    }

    /**
     * Builds the middleware directly when the caller already holds all five dependencies.
     */
    public static <T extends SKPAdVideoAppStateContainer> PlayerMiddleware<T> newInstance(Context context, VideoPlayer videoPlayer, VideoClickChecker videoClickChecker, VideoAuthManager videoAuthManager, AutoPlayChecker autoPlayChecker) {
        return new PlayerMiddleware<>(context, videoPlayer, videoClickChecker, videoAuthManager, autoPlayChecker);
    }

    @Override // javax.inject.Provider
    public PlayerMiddleware<T> get() {
        // Reads the providers in constructor order; the casts restore the types lost by the raw
        // fields.
        return newInstance((Context) this.contextProvider.get(), (VideoPlayer) this.playerProvider.get(), (VideoClickChecker) this.clickCheckerProvider.get(), (VideoAuthManager) this.authManagerProvider.get(), (AutoPlayChecker) this.autoPlayCheckerProvider.get());
    }
}
