/*
 * Shows the end-of-video panel with replay, landing and reward-alert buttons, each of which only
 * dispatches a ScreenAction to the store. The panel is inflated and attached to the container at
 * construction. Between registerStore and releaseStore, each newState call recomputes the
 * visibility of the panel and of its three buttons from the video, campaign and error state.
 */
package com.skplanet.video.components.finished

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.skplanet.lib.C3Log
import com.skplanet.lib.SKPAdLog
import com.skplanet.video.R
import com.skplanet.video.components.UiComponent
import com.skplanet.video.model.VideoError
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.ScreenAction
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.StoreSubscriber

class FinishedPanelComponent<T : SKPAdVideoAppStateContainer>(
        container: ViewGroup,
        private val store: Store<T>): UiComponent, StoreSubscriber<T> {

    companion object {
        const val TAG = "FinishedPanelComponent"
    }

    /**
     * Inflated with attachToRoot false so that the init block adds it explicitly; the three button
     * lookups below expect this layout to contain those ids.
     */
    private val view: View = LayoutInflater.from(container.context).inflate(R.layout.skpad_video_finished_panel, container, false)
    private val replayButton = view.findViewById<LinearLayout>(R.id.finishedPanelReplayButton)
    private val gotoButton = view.findViewById<LinearLayout>(R.id.finishedPanelGotoButton)
    private val alertButton = view.findViewById<LinearLayout>(R.id.finishedPanelAlertButton)

    init {
        container.addView(view)
        replayButton.setOnClickListener { onReplayClicked(it) }
        gotoButton.setOnClickListener { onGotoClicked(it) }
        alertButton.setOnClickListener { onAlertClicked(it)}
    }

    /**
     * The click handlers only dispatch an action and change no view themselves, so any visible
     * effect waits for the store's next newState call.
     */
    private fun onReplayClicked(view: View) {
        store.dispatch(ScreenAction.ClickReplayBtn)
    }

    private fun onGotoClicked(view: View) {
        store.dispatch(ScreenAction.ClickLandingBtn)
    }

    private fun onAlertClicked(view: View) {
        store.dispatch(ScreenAction.ClickRewardAlertBtn)
    }

    override val containerId: Int
        get() = view.id

    override fun registerStore() {
        this.store.subscribe(this)
    }

    override fun releaseStore() {
        this.store.unsubscribe(this)
    }

    override fun newState(state: T) {
        if (C3Log.isLogOut()) {
            SKPAdLog.d(TAG, "videoState:" + state.skpAdVideoState().videoState)
            SKPAdLog.d(
                TAG, "skpAdVideoState.campaignState:" + state.skpAdVideoState()
                .campaignState)
        }
        // Shown once playback has ended, or right away if already participated
        if (!state.skpAdVideoState().videoState.isFinished &&
            (state.skpAdVideoState().videoState.totalDuration > state.skpAdVideoState().videoState.currentPosition ||
            state.skpAdVideoState().videoState.currentPosition == 0L) && (!state.skpAdVideoState().campaignState.isParticipated || state.skpAdVideoState().videoState.currentPosition != 0L)) {
            // Reached when playback is not finished, the position is before the end or still 0,
            // and either the campaign is not participated or playback has started. For example,
            // totalDuration 30000 at position 12000 hides the panel. Position 30000 of 30000 shows
            // it even without isFinished, and a participated campaign at position 0 also shows it.
            SKPAdLog.d(TAG, "uiView.visibility = View.GONE")
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            if (C3Log.isLogOut()) {
                SKPAdLog.d(TAG, "videoState:" + state.skpAdVideoState().videoState)
            }
            SKPAdLog.d(TAG, "uiView.visibility = View.VISIBLE")
            view.invalidate()
        }

        // A reward postback error swaps the landing button for the alert button, and any other
        // error value keeps the landing button.
        val currentError = state.skpAdVideoState().errorState.currentError
        SKPAdLog.d(TAG, "VideoError.isRewardPostbackError(currentError):${VideoError.isRewardPostbackError(currentError)}")
        if(VideoError.isRewardPostbackError(currentError)){
            gotoButton.visibility = View.GONE
            alertButton.visibility = View.VISIBLE
        } else {
            gotoButton.visibility = View.VISIBLE
            alertButton.visibility = View.GONE
        }

        SKPAdLog.d(
            TAG, "state.skpAdVideoState().campaignState.reward:" + state.skpAdVideoState()
                .campaignState.reward
        )

        SKPAdLog.d(TAG, "state.skpAdVideoState().campaignState.allowReplay:" + state.skpAdVideoState().campaignState.allowReplay)
        // Replay visibility follows allowReplay alone, whether or not the panel itself is shown.
        if (state.skpAdVideoState().campaignState.allowReplay) {
            replayButton.visibility = View.VISIBLE
        } else {
            replayButton.visibility = View.GONE
        }
    }
}
