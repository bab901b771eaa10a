/*
 * Reports playback, landing, volume and error actions to an injected VideoEventListener, with one
 * listener callback per matching action type. Nothing is dispatched and no state is read. Every
 * action, matched or not, is then forwarded to next.
 */
package com.skplanet.video.middlewares

import com.skplanet.video.VideoEventListener
import com.skplanet.video.redux.Action
import com.skplanet.video.redux.DispatchFunction
import com.skplanet.video.redux.ErrorEvents
import com.skplanet.video.redux.LandingAction
import com.skplanet.video.redux.Middleware
import com.skplanet.video.redux.PlayerEvents
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.VideoAction
import javax.inject.Inject

class EventCallbackMiddleware<T : SKPAdVideoAppStateContainer> @Inject constructor(
        private val videoEventListener: VideoEventListener
) : Middleware<T> {

    override fun invoke(store: Store<T>, action: Action, next: DispatchFunction) {
        when (action) {
            is PlayerEvents.StartedStateChanged -> {
                // Start and finish callbacks fire only when the flag changes to true; a change to
                // false is not reported.
                if (action.isStarted) {
                    videoEventListener.onStarted()
                }
            }
            is PlayerEvents.Resumed -> {
                videoEventListener.onResume()
            }
            is PlayerEvents.Paused -> {
                videoEventListener.onPause()
            }
            is PlayerEvents.FinishedStateChanged -> {
                if (action.isFinished) {
                    videoEventListener.onFinished()
                }
            }
            is PlayerEvents.Replayed -> {
                videoEventListener.onReplay()
            }
            is LandingAction.LandingToBrowser -> {
                videoEventListener.onLanding()
            }
            is VideoAction.SetVolume -> {
                // The volume is reported from the SetVolume request itself, before next handles
                // it.
                videoEventListener.onVolumeChanged(action.volume)
            }
            is ErrorEvents.Error -> {
                // Errors reach the listener only as ErrorEvents.Error. A raw PlayerEvents.Error is
                // not reported here.
                videoEventListener.onError(action.videoError)
            }
        }
        next.dispatch(action)
    }
}
