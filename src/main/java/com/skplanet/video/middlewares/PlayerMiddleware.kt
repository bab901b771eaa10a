/*
 * Maps player actions onto calls to the injected video player, then forwards each action that
 * passes its checks to next. Actions are dropped outright when the user is not logged in or the
 * click checker returns false. A replay click becomes a fresh Replay action. AutoPlay becomes
 * FetchVideoItemAndPlay only when the auto-play checker approves the current config, campaign,
 * video and visibility state. Each other listed VideoAction calls the matching player method with
 * the action's payload.
 */
package com.skplanet.video.middlewares

import android.content.Context
import com.skplanet.lib.SKPAdLog
import com.skplanet.video.VideoClickChecker
import com.skplanet.video.auth.VideoAuthManager
import com.skplanet.video.player.VideoPlayer
import com.skplanet.video.redux.Action
import com.skplanet.video.redux.DispatchFunction
import com.skplanet.video.redux.Middleware
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.ScreenAction
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.VideoAction
import com.skplanet.video.util.AutoPlayChecker
import javax.inject.Inject

class PlayerMiddleware<T : SKPAdVideoAppStateContainer> @Inject constructor(
        private val context: Context,
        private val player: VideoPlayer,
        private val videoClickChecker: VideoClickChecker,
        private val videoAuthManager: VideoAuthManager,
        private val autoPlayChecker: AutoPlayChecker
) : Middleware<T> {

    companion object {
        const val TAG = "PlayerMiddleware"
    }

    override fun invoke(store: Store<T>, action: Action, next: DispatchFunction) {
        if (!videoAuthManager.isLogin()) return
        // A blocked action returns before next.dispatch, so reducers never see it.
        if (videoClickChecker?.canClick() == false) return
        when (action) {
            is ScreenAction.ClickReplayBtn -> {
                // The new Replay goes through the whole chain, so this middleware handles it again
                // in the Replay branch and calls player.replay. The click action itself then
                // continues to next.
                store.dispatch(VideoAction.Replay())
            }
            is VideoAction.AutoPlay -> {
                // All five inputs are read from the state at the moment AutoPlay arrives, and the
                // decision rests wholly on autoPlayChecker together with the context.
                val autoPlayState = store.state.skpAdVideoState().configState.autoPlayType
                val autoPlayEnabled = store.state.skpAdVideoState().configState.autoPlayEnabled
                val isParticipated = store.state.skpAdVideoState().campaignState.isParticipated
                val isFinished = store.state.skpAdVideoState().videoState.isFinished
                val isVisible = store.state.skpAdVideoState().visible
                if (autoPlayChecker.isAutoPlayAvailable(context, autoPlayEnabled, autoPlayState, isParticipated, isFinished, isVisible)) {
                    // This when has no FetchVideoItemAndPlay branch, so other handlers must act on
                    // it. AutoPlay itself goes on to next whether or not auto-play was approved.
                    store.dispatch(VideoAction.FetchVideoItemAndPlay)
                }
            }
            is VideoAction.Play -> {
                player.play()
                SKPAdLog.d(TAG, "[invoke] player.play()")
            }
            is VideoAction.Pause -> {
                player.pause()
                SKPAdLog.d(TAG, "[invoke] player.pause()")
            }
            is VideoAction.Stop -> {
                SKPAdLog.d(TAG, "[invoke] player.stop()")
                player.stop()
            }
            is VideoAction.Finish -> {
                SKPAdLog.d(TAG, "[invoke] player.finish()")
                player.finish()
            }
            is VideoAction.Replay -> {
                // The action's callbackNeeded flag is passed to the player unchanged.
                player.replay(action.callbackNeeded)
            }
            is VideoAction.Init -> {
                player.init()
            }
            is VideoAction.SetVideoView -> {
                player.setVideoView(action.textureView)
            }
            is VideoAction.Release -> {
                player.release()
                SKPAdLog.d(TAG, "[invoke] player.release()")
            }
            is VideoAction.LoadFromTag -> {
                player.loadVideoFromTag(action.vastTag)
                SKPAdLog.d(TAG, "[invoke] player.loadVideoFromTag()")
            }
            is VideoAction.LoadFromUrl -> {
                player.loadVideoFromUrl(action.url)
                SKPAdLog.d(TAG, "[invoke] player.loadVideoFromUrl()")
            }
            is VideoAction.SetVolume -> {
                player.setVolume(action.volume)
                SKPAdLog.d(TAG, "[invoke] player.setVolume()")
            }
        }

        // The when has no else branch, so unlisted actions make no player call. Listed and
        // unlisted actions alike reach next, and listed ones do so only after the player method
        // has returned.
        next.dispatch(action)
    }
}
