/*
 * Sends tracking beacon requests for two campaign events: a click-beacon request when
 * TrackClickBeacons is dispatched, and a landing request when the user lands to the browser. URLs
 * are read from the campaign state in the store when the action arrives. Results are ignored and
 * failures only logged, so beacon delivery never changes state. Every action continues to next
 * whether or not a request was started.
 */
package com.skplanet.video.middlewares

import com.skplanet.lib.SKPAdLog
import com.skplanet.video.domain.RequestEventUrlsUsecase
import com.skplanet.video.redux.Action
import com.skplanet.video.redux.DispatchFunction
import com.skplanet.video.redux.LandingAction
import com.skplanet.video.redux.Middleware
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.TrackerAction
import javax.inject.Inject

class TrackerMiddleware<T : SKPAdVideoAppStateContainer> @Inject constructor(
    private val requestEventUrlsUsecase: RequestEventUrlsUsecase
) : Middleware<T> {

    companion object {
        const val TAG = "TrackerMiddleware"

        // Completion of the click-beacon request needs no action.
        @JvmStatic
        fun doNothingFirst() {
        }

        // Completion of the landing-beacon request needs no action.
        @JvmStatic
        fun doNothingSecond() {
        }
    }

    override fun invoke(store: Store<T>, action: Action, next: DispatchFunction) {
        when (action) {
            is TrackerAction.TrackClickBeacons -> {
                // The beacons come from campaign state rather than the action, so whatever the
                // store holds when this action arrives is sent.
                val clickBeacons = store.state.skpAdVideoState().campaignState.clickBeacons
                SKPAdLog.d(
                    TAG,
                    "TrackClickBeacons. clickBeacons : $clickBeacons"
                )
                // The request is started and not awaited, so next.dispatch below runs right after
                // subscribing.
                requestEventUrlsUsecase.requestEventUrls(clickBeacons)
                    .subscribe(
                        {
                            // DO NOTHING
                        },
                        { e ->
                            SKPAdLog.e(TAG, e)
                        }
                    )
            }

            is LandingAction.LandingToBrowser -> {
                // Example: two VAST click trackings and a loaded video item give three URLs, with
                // the trackings first and the final landing beacon last. Without a video item,
                // only the trackings are sent.
                val landingUrls = mutableListOf<String>().apply {
                    addAll(store.state.skpAdVideoState().campaignState.vastClickTrackings)
                    store.state.skpAdVideoState().campaignState.videoItem?.let {
                        add(it.finalLandingBeacon)
                    }
                }
                SKPAdLog.d(
                    TAG,
                    "LandingToBrowser. landingUrls : $landingUrls"
                )
                requestEventUrlsUsecase.requestEventUrls(landingUrls)
                    .subscribe(
                        {
                            // DO NOTHING
                        },
                        { e ->
                            SKPAdLog.e(TAG, e)
                        }
                    )
            }
        }
        next.dispatch(action)
    }
}
