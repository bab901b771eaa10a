/*
 * Turns landing and fullscreen button clicks into further store actions and side effects, then
 * passes each action on. Every action is first checked against login and the click checker. If
 * either check fails, the action is dropped and never reaches next. A landing click pauses
 * playback and re-dispatches LandingToBrowser, whose branch opens the campaign's click-through
 * address. A fullscreen click either toggles expansion when the overlay has already landed, or
 * requests landing, pauses, fetches the video item if none is stored, and then dispatches
 * LandingToVideoOverlay, whose branch notifies the landing caller.
 */
package com.skplanet.video.middlewares

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.skplanet.lib.SKPAdLog
import com.skplanet.video.VideoClickChecker
import com.skplanet.video.auth.VideoAuthManager
import com.skplanet.video.domain.LandingBrowserUsecase
import com.skplanet.video.domain.RequestClickAndFetchVideoItemUsecase
import com.skplanet.video.landing.VideoLandingCaller
import com.skplanet.video.model.NetworkType
import com.skplanet.video.model.VideoError
import com.skplanet.video.model.VideoItem
import com.skplanet.video.redux.Action
import com.skplanet.video.redux.CampaignAction
import com.skplanet.video.redux.DispatchFunction
import com.skplanet.video.redux.ErrorEvents
import com.skplanet.video.redux.FullscreenAction
import com.skplanet.video.redux.LandingAction
import com.skplanet.video.redux.Middleware
import com.skplanet.video.redux.PlayerEvents
import com.skplanet.video.redux.SKPAdVideoAppState
import com.skplanet.video.redux.ScreenAction
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.VideoAction
import com.skplanet.video.util.Utils
import javax.inject.Inject

class LandingFullscreenMiddleware @Inject constructor(
        private val context: Context,
        private val requestClickAndFetchVideoItemUsecase: RequestClickAndFetchVideoItemUsecase,
        private val landingBrowserUsecase: LandingBrowserUsecase,
        private val videoLandingCaller: VideoLandingCaller<SKPAdVideoAppState>,
        private val videoClickChecker: VideoClickChecker,
        private val videoAuthManager: VideoAuthManager
) : Middleware<SKPAdVideoAppState> {

    companion object {
        const val TAG = "LandingFullscreenMiddleware"

        // Completion of the landing request needs no action.
        @JvmStatic
        fun doNothing() {
        }
    }

    override fun invoke(store: Store<SKPAdVideoAppState>, action: Action, next: DispatchFunction) {
        // Returning here skips next.dispatch, so no later middleware or reducer sees the action.
        if (!videoAuthManager.isLogin()) return
        if (!videoClickChecker.canClick()) return
        when (action) {
            is ScreenAction.ClickLandingBtn -> {
                // store.dispatch runs the whole middleware chain again, including this middleware,
                // so each nested action passes the same login and click checks. Pause is
                // dispatched before LandingToBrowser so playback stops before the browser opens.
                store.dispatch(VideoAction.Pause)
                store.dispatch(LandingAction.LandingToBrowser)
            }
            is LandingAction.LandingToBrowser -> {
                // Errors from the landing call are only logged, and success does nothing.
                landingBrowserUsecase.landing(store.state.skpAdVideoState().campaignState.vastClickThrough)
                        .subscribe({}) { throwable -> SKPAdLog.e(TAG, throwable) }
            }
            is ScreenAction.ClickFullscreenBtn -> {
                SKPAdLog.d(TAG, "invoke called! ScreenAction.ClickFullscreenBtn Received! store.state.skpAdVideoState.landingState.isLandedToVideoOverlay:$store.state.skpAdVideoState.landingState.isLandedToVideoOverlay")
                // A participated campaign blocks fullscreen entirely: the error is dispatched and
                // the click itself returns before next.dispatch, so it is not forwarded.
                if (store.state.skpAdVideoState.campaignState.isParticipated) {
                    store.dispatch(ErrorEvents.Error(VideoError.AlreadyParticipated))
                    return
                }
                if (store.state.skpAdVideoState.landingState.isLandedToVideoOverlay) {
                    clickFullscreenBtnWhenLanded(store)
                } else {
                    clickFullscreenBtnWhenNotLanded(store)
                }
            }
            is LandingAction.LandingToVideoOverlay -> {
                videoLandingCaller.onLandingStart()
            }
            else -> {
                // do nothing
            }
        }
        // Reached for every action that passed the login and click checks, whether handled above
        // or not, except the already-participated fullscreen click.
        next.dispatch(action)
    }

    @VisibleForTesting
    fun clickFullscreenBtnWhenLanded(store: Store<SKPAdVideoAppState>) {
        SKPAdLog.d(TAG, "clickFullscreenBtnWhenLanded called! store.state.skpAdVideoState().fullscreenState.isExpanded:$store.state.skpAdVideoState().fullscreenState.isExpanded")
        // Pure toggle: isExpanded true dispatches Collapse, and false dispatches Expand.
        if (store.state.skpAdVideoState().fullscreenState.isExpanded) {
            store.dispatch(FullscreenAction.Collapse)
        } else {
            store.dispatch(FullscreenAction.Expand)
        }
    }

    @VisibleForTesting
    fun clickFullscreenBtnWhenNotLanded(store: Store<SKPAdVideoAppState>) {
        SKPAdLog.d(TAG, "clickFullscreenBtnWhenNotLanded called!")
        // The landing caller is told before the pause and before any fetch, so it hears of the
        // request even if the fetch later fails.
        videoLandingCaller.onLandingRequested()
        store.dispatch(VideoAction.Pause)
        // Without an item the overlay needs data first. In that case LandingToVideoOverlay is
        // dispatched only from the fetch's success callback, so a failed fetch leaves the overlay
        // not landed.
        if (store.state.skpAdVideoState.campaignState.videoItem == null) {
            SKPAdLog.d(TAG, "clickFullscreenBtnWhenNotLanded called! videoItem is null")
            fetchVideoItem(store) {
                store.dispatch(LandingAction.LandingToVideoOverlay)
            }
        } else {
            SKPAdLog.d(TAG, "clickFullscreenBtnWhenNotLanded called! videoItem is not null")
            store.dispatch(LandingAction.LandingToVideoOverlay)
        }
    }

    @SuppressLint("CheckResult")
    fun fetchVideoItem(store: Store<SKPAdVideoAppState>, onSuccess: (VideoItem) -> Unit) {
        // Campaign state is read once, so the request uses the id, click URL, extra JSON string
        // and payload as they were when this method was called.
        val campaignState = store.state.skpAdVideoState().campaignState
        // Loading is set true before the request and cleared on both the success and the error
        // path.
        store.dispatch(PlayerEvents.Loading(true))
        requestClickAndFetchVideoItemUsecase.requestClickAndFetchVideoItem(campaignState.id, campaignState.rawClickUrl, campaignState.extraByJsonString, campaignState.payload)
                .subscribe({
                    store.dispatch(PlayerEvents.Loading(false))
                    // The item is stored in campaign state before onSuccess runs, so actions
                    // dispatched by the callback can already see it.
                    store.dispatch(CampaignAction.UpdateVideoItem(it))
                    onSuccess(it)
                }, {
                    // Connectivity is checked only after a failure, to pick the error kind.
                    // Offline gives NetworkDisconnected; otherwise NetworkErrorOnConnected carries
                    // the throwable.
                    if (!isNetworkConnected()) {
                        store.dispatch(ErrorEvents.Error(VideoError.NetworkDisconnected(NetworkType.RequestClickAndFetchVideoItem)))
                    } else {
                        store.dispatch(ErrorEvents.Error(VideoError.NetworkErrorOnConnected(NetworkType.RequestClickAndFetchVideoItem, it)))
                    }
                    store.dispatch(PlayerEvents.Loading(false))
                })
    }

    @VisibleForTesting
    fun isNetworkConnected(): Boolean {
        return Utils.isNetworkConnected(context)
    }
}
