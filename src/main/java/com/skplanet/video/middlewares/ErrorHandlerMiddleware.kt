/*
 * Turns player errors into ErrorEvents and stops the video for errors flagged to stop immediately.
 * A PlayerEvents.Error is consumed here: it is logged, translated according to network
 * connectivity, campaign participation and error kind, and never forwarded to next. Other actions
 * are forwarded, after Finish is dispatched for an ErrorEvents.Error that should stop immediately.
 */
package com.skplanet.video.middlewares

import android.content.Context
import com.skplanet.lib.SKPAdLog
import com.skplanet.video.model.NetworkType
import com.skplanet.video.model.PlayerError
import com.skplanet.video.model.VideoError
import com.skplanet.video.redux.Action
import com.skplanet.video.redux.DispatchFunction
import com.skplanet.video.redux.ErrorEvents
import com.skplanet.video.redux.Middleware
import com.skplanet.video.redux.PlayerEvents
import com.skplanet.video.redux.RewardEvents
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.VideoAction
import com.skplanet.video.util.Utils
import javax.inject.Inject

class ErrorHandlerMiddleware<T : SKPAdVideoAppStateContainer> @Inject constructor(
    private val context: Context
) : Middleware<T> {

    override fun invoke(store: Store<T>, action: Action, next: DispatchFunction) {

        if (action is PlayerEvents.Error) {
            SKPAdLog.e("ErrorHandlerMiddleware", "invoke action.playerError:" + action.playerError)

            // Lost connectivity takes precedence over the error kind. Without a network, any
            // player error becomes a NetworkDisconnected error that does not stop immediately.
            if (!Utils.isNetworkConnected(context)) {
                store.dispatch(
                    ErrorEvents.Error(
                        VideoError.NetworkDisconnected(NetworkType.InternalPlayer),
                        false
                    )
                )
                return
            }

            // Once the campaign has been participated in, player errors are dropped with only a
            // debug log.
            if (store.state.skpAdVideoState().campaignState.isParticipated) {
                SKPAdLog.d("ErrorHandlerMiddleware", "invoke() AlreadyParticipated!!")
                return
            }

            // Only the listed kinds dispatch anything; every other PlayerError is swallowed
            // without an event.
            when (action.playerError) {
                PlayerError.OUT_OF_MEMORY -> {
                    // Out of memory first requests the reward postback and then reports the error.
                    store.dispatch(RewardEvents.RequestRewardPostback)
                    store.dispatch(ErrorEvents.Error(VideoError.OutOfMemory, false))
                }
                PlayerError.REMOTE, PlayerError.RENDERER, PlayerError.UNEXPECTED -> {
                    store.dispatch(ErrorEvents.Error(VideoError.PlayerError, false))
                }
                else -> {}
            }
            // Player errors are handled here and not passed further down the chain.
            return
        } else if (action is ErrorEvents.Error && action.shouldStopImmediately) {
            // Finish is dispatched on the store before the error is forwarded to next.
            store.dispatch(VideoAction.Finish)
        }

        next.dispatch(action)
    }
}
