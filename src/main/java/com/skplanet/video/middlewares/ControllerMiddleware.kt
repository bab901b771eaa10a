/*
 * Shows and hides the player controller. Surface taps toggle it, a timer auto-hides it, finishing
 * playback hides it, and play and pause clicks are mapped to video actions. A single timer
 * disposable is kept across calls: each new show replaces the previous timer, and finishing
 * cancels it. Every action is forwarded to next after handling.
 */
package com.skplanet.video.middlewares

import com.skplanet.lib.SKPAdLog
import com.skplanet.video.redux.Action
import com.skplanet.video.redux.ControllerAction
import com.skplanet.video.redux.DispatchFunction
import com.skplanet.video.redux.Middleware
import com.skplanet.video.redux.PlayerEvents
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.ScreenAction
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.VideoAction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

internal class ControllerMiddleware<T : SKPAdVideoAppStateContainer> : Middleware<T> {

    companion object {
        const val TAG = "ControllerMiddleware"
    }

    /**
     * Pending auto-hide timer. At most one is held, and it is disposed before being replaced or
     * when playback finishes.
     */
    private var controllerHideTimer: Disposable? = null

    override fun invoke(store: Store<T>, action: Action, next: DispatchFunction) {
        when (action) {
            is ScreenAction.ClickSurface -> {
                val state = store.state.skpAdVideoState()

                // Unlike BenefitControllerMiddleware, taps toggle the controller even during
                // playback; only a finished video ignores them.
                if (!state.videoState.isFinished) {
                    if (state.controllerState.controllerShown) {
                        store.dispatch(ControllerAction.SetControllerVisibility(false))
                    } else {
                        store.dispatch(ControllerAction.SetControllerVisibility(true))

                        // The old timer is cancelled so an earlier show cannot hide the controller
                        // early. With a 3-second duration, showing at 0s, hiding at 1s and showing
                        // at 2s hides it at 5s rather than 3s.
                        controllerHideTimer?.dispose()
                        controllerHideTimer = Observable.timer(
                            state.controllerState.controllerMaxShownDuration, TimeUnit.SECONDS
                        ).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    // The hide runs on the Android main thread because of
                                    // observeOn. Timer errors are only logged.
                                    store.dispatch(ControllerAction.SetControllerVisibility(false))
                                },
                                {
                                    SKPAdLog.e(TAG, it)
                                })
                    }
                }
            }
            is PlayerEvents.FinishedStateChanged -> {
                if (action.isFinished) {
                    controllerHideTimer?.dispose()
                    store.dispatch(ControllerAction.SetControllerVisibility(false))
                }
            }
            is ScreenAction.ClickPlayBtn -> {
                store.dispatch(VideoAction.FetchVideoItemAndPlay)
            }
            is ScreenAction.ClickPauseBtn -> {
                store.dispatch(VideoAction.Pause)
            }
        }
        next.dispatch(action)
    }
}
