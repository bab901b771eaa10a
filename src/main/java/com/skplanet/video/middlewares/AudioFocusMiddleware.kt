/*
 * Requests audio focus when playback starts with a nonzero volume, and releases it when playback
 * finishes. If focus is lost, the video is paused. Each action is checked against the injected
 * checker and then forwarded unchanged to next.
 */
package com.skplanet.video.middlewares

import com.skplanet.video.redux.Action
import com.skplanet.video.redux.DispatchFunction
import com.skplanet.video.redux.Middleware
import com.skplanet.video.redux.PlayerEvents
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.VideoAction
import com.skplanet.video.util.AudioFocusChecker
import javax.inject.Inject

class AudioFocusMiddleware<T : SKPAdVideoAppStateContainer> @Inject constructor(
        private val audioFocusChecker: AudioFocusChecker
) : Middleware<T> {

    override fun invoke(store: Store<T>, action: Action, next: DispatchFunction) {
        when (action) {
            is PlayerEvents.StartedStateChanged -> {
                // Focus is requested only for a start event (isStarted true) whose volume is not
                // exactly 0F, so muted playback at volume 0F never takes focus.
                if (action.isStarted && store.state.skpAdVideoState().videoState.volume != 0F) {
                    audioFocusChecker.requestAudioFocus(object : AudioFocusChecker.AudioFocusListener {
                        override fun onGain() {}
                        override fun onLose() {
                            // Only losing focus has an effect; gain and duck are ignored. The
                            // Pause is dispatched on the store rather than through next.
                            store.dispatch(VideoAction.Pause)
                        }
                        override fun onDuck() {}
                    })
                }
            }
            is PlayerEvents.FinishedStateChanged -> {
                if (action.isFinished) {
                    audioFocusChecker.abandonAudioFocus()
                }
            }
        }
        next.dispatch(action)
    }
}
