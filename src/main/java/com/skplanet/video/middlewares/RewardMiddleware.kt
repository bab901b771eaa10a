/*
 * Turns playback progress and reward-button clicks into a single reward postback for the current
 * campaign. Progress ticks count down the time left until the campaign's minimum watch time and,
 * once it is reached, call requestReward. A RequestRewardPostback action, which the alert-button
 * click dispatches, calls it too. requestReward reads the campaign from the store, notifies the
 * reward listener, sends the postback and reports success or failure back through store actions.
 * Each action is passed on to next only after its handling, so actions dispatched here run through
 * the chain before the one that caused them.
 */
package com.skplanet.video.middlewares

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.skplanet.lib.C3Log
import com.skplanet.lib.SKPAdLog
import com.skplanet.video.VideoRewardEventListener
import com.skplanet.video.domain.RequestRewardPostbackUsecase
import com.skplanet.video.model.NetworkType
import com.skplanet.video.model.VideoError
import com.skplanet.video.redux.Action
import com.skplanet.video.redux.CampaignAction
import com.skplanet.video.redux.DispatchFunction
import com.skplanet.video.redux.ErrorEvents
import com.skplanet.video.redux.Middleware
import com.skplanet.video.redux.PlayerEvents
import com.skplanet.video.redux.RewardEvents
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.ScreenAction
import com.skplanet.video.redux.Store
import com.skplanet.video.util.Utils
import javax.inject.Inject

class RewardMiddleware<T : SKPAdVideoAppStateContainer> @Inject constructor(
    private val context: Context,
    private val requestRewardPostbackUsecase: RequestRewardPostbackUsecase,
    private val videoRewardEventListener: VideoRewardEventListener
) : Middleware<T> {

    companion object {
        const val TAG = "RewardMiddleware"
    }

    // 보상 요청 중복 실행 방지 플래그
    var isRewardRequesting: Boolean = false

    override fun invoke(store: Store<T>, action: Action, next: DispatchFunction) {
        when (action) {
            is PlayerEvents.ProgressChanged -> {
                val skpAdVideoState = store.state.skpAdVideoState()
                // Once the campaign is marked participated, which a successful postback does,
                // progress ticks are only passed on to next.
                if (!skpAdVideoState.campaignState.isParticipated) {
                    val totalDuration = action.totalDuration
                    val minimumTime = skpAdVideoState.campaignState.getMinimumTime(totalDuration)
                    val currentPosition = action.currentPosition
                    // Example: a minimum time of 30000 and a position of 12000 leave 18000, which
                    // is dispatched as the remaining time. At position 30000 or later the value is
                    // zero or negative, so the reward branch is taken instead.
                    val nextLeftTime = minimumTime - currentPosition
                    // This is read from the store, so it reflects RequestedRewardOnProgress only
                    // after the store has processed that action.
                    val alreadyRequested =
                        store.state.skpAdVideoState().rewardState.requestedRewardOnProgress
                    if (C3Log.isLogOut()) {
                        SKPAdLog.d(
                            TAG,
                            "[invoke] totalDuration: $totalDuration minimumTime:$minimumTime alreadyRequested:$alreadyRequested"
                        )
                        SKPAdLog.d(
                            TAG,
                            "[invoke] skpAdVideoState.campaignState: $skpAdVideoState.campaignState"
                        )
                    }
                    if (nextLeftTime > 0) {
                        store.dispatch(
                            RewardEvents.RewardProgressLeftTimeChanged(
                                nextLeftTime
                            )
                        )
                    } else if (!alreadyRequested) {
                        // This is dispatched before requestReward so the store can record that the
                        // progress-triggered request happened. Later ticks past the minimum then
                        // find alreadyRequested true and do not request again.
                        store.dispatch(RewardEvents.RequestedRewardOnProgress)
                        requestReward(store)
                    }
                }
            }

            is RewardEvents.RequestRewardPostback -> {
                // This is also reached when ClickRewardAlertBtn below re-dispatches this action.
                // The in-flight flag in requestReward keeps overlapping triggers to one postback.
                requestReward(store)
            }

            is ScreenAction.ClickRewardAlertBtn -> {
                // requestReward is not called directly here. The dispatched action comes back
                // through invoke and is handled by the branch above.
                store.dispatch(RewardEvents.RequestRewardPostback)
            }
        }
        // This runs for every action, handled or not, and after any dispatches made above.
        next.dispatch(action)
    }

    @VisibleForTesting
    fun isNetworkConnected() = Utils.isNetworkConnected(context)

    @SuppressLint("CheckResult")
    fun requestReward(store: Store<T>) {
        // 이미 요청 중인 경우 중복 실행 방지
        if (isRewardRequesting) return
        // The flag is set before any store read or listener call and cleared only in the two
        // subscribe callbacks. While a postback is outstanding, each further call returns at once.
        isRewardRequesting = true

        val videoItem = store.state.skpAdVideoState().campaignState.videoItem
        // 보상리스너 이벤트 - 실제 보상 요청시점
        val reward = store.state.skpAdVideoState().campaignState.reward
        // reward is captured here and reused in the success callback. A campaign with zero or
        // negative reward gets onMissingReward now and never onSuccess, though the postback is
        // still sent.
        if (reward > 0) {
            videoRewardEventListener.onRequested() // 보상이 있을 경우
        } else {
            videoRewardEventListener.onMissingReward() // 보상이 없을 경우
        }

        SKPAdLog.d(
            TAG,
            "RequestRewardPostback. id : ${store.state.skpAdVideoState().campaignState.id}, reward : ${store.state.skpAdVideoState().campaignState.reward}"
        )
        SKPAdLog.d(
            TAG, "RequestRewardPostback. postbackUrl : ${videoItem?.postbackUrl}"
        )
        // A missing video item turns all three values into empty strings, and the postback is
        // still requested with them.
        val postbackUrl = videoItem?.postbackUrl ?: ""
        val sessionId = videoItem?.sessionId ?: ""
        val unitDeviceToken = videoItem?.unitDeviceToken ?: ""
        
        requestRewardPostbackUsecase.requestRewardPostback(
            postbackUrl,
            sessionId,
            unitDeviceToken
        )
            .subscribe(
                {
                    // Marking the campaign participated stops the progress branch of invoke from
                    // computing or requesting further rewards.
                    store.dispatch(CampaignAction.SetIsParticipated(true))
                    store.dispatch(ErrorEvents.ClearRewardPostbackErrorStatus)

                    // 보상리스너 이벤트 - 실제 보상성공
                    if (reward > 0) {
                        videoRewardEventListener.onSuccess()
                    }
                    // 중복 실행 방지 플래그 해제
                    isRewardRequesting = false
                },
                { e ->
                    if (isNetworkConnected()) {
                        // Connectivity is checked when the failure arrives. It chooses between a
                        // connected-network error carrying the exception and a disconnected error
                        // without it. onFailure is then called whatever the reward amount.
                        store.dispatch(
                            ErrorEvents.Error(
                                VideoError.NetworkErrorOnConnected(
                                    NetworkType.RequestRewardPostback,
                                    e
                                ),
                                false
                            )
                        )
                    } else {
                        store.dispatch(
                            ErrorEvents.Error(
                                VideoError.NetworkDisconnected(NetworkType.RequestRewardPostback),
                                false
                            )
                        )
                    }

                    // 보상리스너 이벤트 - 실제 보상 실패시
                    videoRewardEventListener.onFailure(e)
                    // 중복 실행 방지 플래그 해제
                    isRewardRequesting = false
                }
            )
    }
}
