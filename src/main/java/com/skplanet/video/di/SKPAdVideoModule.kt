/*
 * Dagger module that creates one VideoPlayer and one redux Store per SKPAdVideoScope. The store is
 * built from SKPAdVideoAppReducer, the initial state, and every middleware that the nested
 * MiddlewareBindModule binds into a set, plus an optional middleware from a CustomOverlayProvider.
 * The store also depends on the player, because providesStore subscribes it to the player's
 * events. Each event is then dispatched as an action on the main thread.
 */
package com.skplanet.video.di

import android.content.Context

import com.skplanet.lib.SKPAdLog
import com.skplanet.video.CustomOverlayProvider
import com.skplanet.video.middlewares.AudioFocusMiddleware
import com.skplanet.video.middlewares.BackMiddleware
import com.skplanet.video.middlewares.BenefitControllerMiddleware
import com.skplanet.video.middlewares.ErrorHandlerMiddleware
import com.skplanet.video.middlewares.EventCallbackMiddleware
import com.skplanet.video.middlewares.LandingFullscreenMiddleware
import com.skplanet.video.middlewares.PlayerMiddleware
import com.skplanet.video.middlewares.RewardMiddleware
import com.skplanet.video.middlewares.TrackerMiddleware
import com.skplanet.video.middlewares.VideoLoaderMiddleware
import com.skplanet.video.player.VideoPlayer
import com.skplanet.video.player.exo.ExoVideoPlayer
import com.skplanet.video.reducers.SKPAdVideoAppReducer
import com.skplanet.video.redux.Middleware
import com.skplanet.video.redux.SKPAdVideoAppState
import com.skplanet.video.redux.Store

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import io.reactivex.android.schedulers.AndroidSchedulers

@Module(includes = [SKPAdVideoModule.MiddlewareBindModule::class])
object SKPAdVideoModule {
    const val TAG = "SKPAdVideoModule"

    /**
     * Scoped, so all consumers in one SKPAdVideoScope component share this player, and it is the
     * same instance whose events providesStore forwards.
     */
    @SKPAdVideoScope
    @Provides
    fun providesPlayer(
        context: Context,
        adsViewProvider: ExoVideoPlayer.AdViewProvider
    ): VideoPlayer {
        return ExoVideoPlayer(context, adViewProvider = adsViewProvider)
    }

    @SKPAdVideoScope
    @Provides
    fun providesStore(
        player: VideoPlayer,
        middlewareSet: Set<@JvmSuppressWildcards Middleware<SKPAdVideoAppState>>,
        initialSKPAdVideoAppState: SKPAdVideoAppState,
        customOverlayProvider: CustomOverlayProvider<SKPAdVideoAppState>?
    ): Store<SKPAdVideoAppState> {
        val adVideoAppReducer = SKPAdVideoAppReducer()
        // Copies the set into a mutable list so that the overlay middleware, when present, is
        // appended after all bound middlewares.
        val middlewares = middlewareSet.toMutableList().apply {
            customOverlayProvider?.provideMiddleware()?.let { add(it) }
        }
        val store = Store(adVideoAppReducer, middlewares, initialSKPAdVideoAppState)

        // Forward player events into the store on the main thread
        player.playerEvents
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { playerEvent ->
                    store.dispatch(playerEvent)
                },
                { throwable ->
                    SKPAdLog.e(TAG, throwable)
                }
            )

        return store
    }

    @Module
    abstract class MiddlewareBindModule {
        @Binds
        @IntoSet
        abstract fun bindsVideoLoaderMiddleware(middleware: VideoLoaderMiddleware<SKPAdVideoAppState>): Middleware<SKPAdVideoAppState>

        @Binds
        @IntoSet
        abstract fun bindsPlayerMiddleware(middleware: PlayerMiddleware<SKPAdVideoAppState>): Middleware<SKPAdVideoAppState>

        @Binds
        @IntoSet
        abstract fun bindsErrorHandlerMiddleware(middleware: ErrorHandlerMiddleware<SKPAdVideoAppState>): Middleware<SKPAdVideoAppState>

        @Binds
        @IntoSet
        abstract fun bindsBenefitControllerMiddleware(middleware: BenefitControllerMiddleware): Middleware<SKPAdVideoAppState>

        @Binds
        @IntoSet
        abstract fun bindsBackMiddleware(middleware: BackMiddleware<SKPAdVideoAppState>): Middleware<SKPAdVideoAppState>

        @Binds
        @IntoSet
        abstract fun bindsEventCallbackMiddleware(middleware: EventCallbackMiddleware<SKPAdVideoAppState>): Middleware<SKPAdVideoAppState>

        @Binds
        @IntoSet
        abstract fun bindsLandingFullscreenMiddleware(middleware: LandingFullscreenMiddleware): Middleware<SKPAdVideoAppState>

        @Binds
        @IntoSet
        abstract fun bindsTrackerMiddleware(middleware: TrackerMiddleware<SKPAdVideoAppState>): Middleware<SKPAdVideoAppState>

        @Binds
        @IntoSet
        abstract fun bindsRewardMiddleware(middleware: RewardMiddleware<SKPAdVideoAppState>): Middleware<SKPAdVideoAppState>

        @Binds
        @IntoSet
        abstract fun bindsAudioFocusMiddleware(middleware: AudioFocusMiddleware<SKPAdVideoAppState>): Middleware<SKPAdVideoAppState>
    }
}
