/*
 * Drives controller visibility and playback commands for the SKPAdVideoAppState store from screen
 * clicks and player events. Each branch reads the current state and dispatches follow-up
 * ControllerAction or VideoAction values to the store. The original action is then forwarded to
 * next, so these follow-ups are dispatched before the triggering action reaches later middleware.
 */
package com.skplanet.video.middlewares

import com.skplanet.video.redux.Action
import com.skplanet.video.redux.ControllerAction
import com.skplanet.video.redux.DispatchFunction
import com.skplanet.video.redux.Middleware
import com.skplanet.video.redux.PlayerEvents
import com.skplanet.video.redux.SKPAdVideoAppState
import com.skplanet.video.redux.SKPAdVideoState
import com.skplanet.video.redux.ScreenAction
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.VideoAction
import javax.inject.Inject

class BenefitControllerMiddleware @Inject constructor() : Middleware<SKPAdVideoAppState> {

    override fun invoke(
            store: Store<SKPAdVideoAppState>,
            action: Action,
            next: DispatchFunction
    ) {
        when (action) {
            is ScreenAction.ClickSurface -> {
                val state: SKPAdVideoState = store.state.skpAdVideoState()

                // Surface taps toggle the controller only while the video is neither playing nor
                // finished. For example, a tap with isPlaying true changes nothing here.
                if (!state.videoState.isPlaying && !state.videoState.isFinished) {
                    if (state.controllerState.controllerShown) {
                        store.dispatch(ControllerAction.SetControllerVisibility(false))
                    } else {
                        store.dispatch(ControllerAction.SetControllerVisibility(true))
                    }
                }
            }
            is PlayerEvents.Playing -> {
                if (action.isPlaying) {
                    store.dispatch(ControllerAction.SetControllerVisibility(false))
                } else {
                    // When playback stops, the controller reappears unless the stop is the end of
                    // the video, in which case it stays hidden.
                    if (store.state.skpAdVideoState.videoState.isFinished) {
                        store.dispatch(ControllerAction.SetControllerVisibility(false))
                    } else {
                        store.dispatch(ControllerAction.SetControllerVisibility(true))
                    }
                }
            }
            is PlayerEvents.FinishedStateChanged -> {
                if (action.isFinished) {
                    store.dispatch(ControllerAction.SetControllerVisibility(false))
                }
            }
            is ScreenAction.ClickPlayBtn -> {
                // Play dispatches the fetch-and-play request first and then hides the controller.
                store.dispatch(VideoAction.FetchVideoItemAndPlay)
                store.dispatch(ControllerAction.SetControllerVisibility(false))
            }
            is ScreenAction.ClickPauseBtn -> {
                store.dispatch(VideoAction.Pause)
            }
        }
        next.dispatch(action)
    }
}
