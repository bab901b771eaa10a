/*
 * Loads the campaign's video item on demand and starts playback once it is available. A
 * FetchVideoItemAndPlay action requests the click-and-fetch call when no video item is stored yet,
 * or plays straight away when one is. The request path toggles the loading flag around the network
 * call, fires click beacons, stores the fetched item and plays it if the screen is visible.
 * Failures become store error actions. All of this, and passing any action on, happens only while
 * the auth manager reports a login.
 */
package com.skplanet.video.middlewares

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.skplanet.video.auth.VideoAuthManager
import com.skplanet.video.domain.RequestClickAndFetchVideoItemUsecase
import com.skplanet.video.model.NetworkType
import com.skplanet.video.model.VideoError
import com.skplanet.video.redux.Action
import com.skplanet.video.redux.CampaignAction
import com.skplanet.video.redux.DispatchFunction
import com.skplanet.video.redux.ErrorEvents
import com.skplanet.video.redux.Middleware
import com.skplanet.video.redux.PlayerEvents
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.TrackerAction
import com.skplanet.video.redux.VideoAction
import com.skplanet.video.util.Utils
import javax.inject.Inject

class VideoLoaderMiddleware<T : SKPAdVideoAppStateContainer> @Inject constructor(
    private val context: Context,
    private val requestClickAndFetchVideoItemUsecase: RequestClickAndFetchVideoItemUsecase,
    private val videoAuthManager: VideoAuthManager
) : Middleware<T> {

    override fun invoke(store: Store<T>, action: Action, next: DispatchFunction) {
        // 로그인 상태가 아니면 아무 액션도 실행하지 않도록 처리
        if (!videoAuthManager.isLogin()) {
            // Returning before next.dispatch means the action never reaches later middleware or
            // the reducers, not just this one's handling.
            return
        }
        when (action) {
            // VideoItem load
            is VideoAction.FetchVideoItemAndPlay -> {
                val prevCampaignState = store.state.skpAdVideoState()
                    .campaignState
                // A stored video item is reused, so once an item is stored no further fetch is
                // made for this campaign state.
                if (prevCampaignState.videoItem == null) {
                    store.dispatch(PlayerEvents.Loading(true))
                    // The campaign's id, raw click URL, extras JSON and payload are passed as
                    // stored. The fetched item arrives in the success callback as it.
                    requestClickAndFetchVideoItemUsecase.requestClickAndFetchVideoItem(
                        prevCampaignState.id,
                        prevCampaignState.rawClickUrl,
                        prevCampaignState.extraByJsonString,
                        prevCampaignState.payload
                    )
                        .subscribe(
                            {
                                // 비디오 아이템 로드 성공 시 클릭 비콘을 전송합니다.
                                store.dispatch(TrackerAction.TrackClickBeacons)

                                // 로딩 해제
                                store.dispatch(PlayerEvents.Loading(false))
                                // Storing the item means a later FetchVideoItemAndPlay takes the
                                // else branch and plays without refetching.
                                store.dispatch(CampaignAction.UpdateVideoItem(it))
                                // Visibility is read after the fetch completes, so if the screen
                                // was hidden meanwhile, the item is stored but not played.
                                if (store.state.skpAdVideoState().visible) {
                                    store.dispatch(VideoAction.Play)
                                }
                            },
                            { e ->
                                if (isNetworkConnected()) {
                                    // Connectivity at failure time picks the error type. In both
                                    // cases the loading flag is cleared only after the error is
                                    // dispatched.
                                    store.dispatch(
                                        ErrorEvents.Error(
                                            VideoError.NetworkErrorOnConnected(
                                                NetworkType.RequestClickAndFetchVideoItem,
                                                e
                                            )
                                        )
                                    )
                                } else {
                                    store.dispatch(
                                        ErrorEvents.Error(
                                            VideoError.NetworkDisconnected(NetworkType.RequestClickAndFetchVideoItem)
                                        )
                                    )
                                }
                                // 로딩 해제
                                store.dispatch(PlayerEvents.Loading(false))
                            }
                        )
                } else if (store.state.skpAdVideoState().visible) {
                    // With an item already stored, only visibility decides. A hidden screen leaves
                    // the action with no effect beyond passing to next.
                    store.dispatch(VideoAction.Play)
                }
            }
        }
        next.dispatch(action)
    }

    @VisibleForTesting
    fun isNetworkConnected() = Utils.isNetworkConnected(context)
}
