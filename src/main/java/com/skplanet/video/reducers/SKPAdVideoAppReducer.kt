/*
 * Passes each action to VideoReducer together with the skpAdVideoState slice and stores the result
 * in a copy of the app state; no other field changes.
 */
package com.skplanet.video.reducers

import com.skplanet.video.redux.Action
import com.skplanet.video.redux.Reducer
import com.skplanet.video.redux.SKPAdVideoAppState

class SKPAdVideoAppReducer(
    private val videoReducer: VideoReducer = VideoReducer()
) : Reducer<SKPAdVideoAppState> {

    override fun invoke(action: Action, state: SKPAdVideoAppState): SKPAdVideoAppState =
        state.copy(
            skpAdVideoState = videoReducer.invoke(action, state.skpAdVideoState)
        )

    companion object {
        const val TAG = "SKPAdVideoAppReducer"
    }

}
