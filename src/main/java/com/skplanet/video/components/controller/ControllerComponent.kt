/*
 * Drives a ControllerView from store state. The view is built in the constructor, and after
 * registerStore each new state sets whether the controller is shown, which of play or pause is
 * visible, the shadow alpha and both button icons. Clicks are dispatched by the view itself, not
 * here. The bottom barrier is passed through so callers can reach it without holding the view.
 */
package com.skplanet.video.components.controller

import android.view.ViewGroup

import androidx.constraintlayout.widget.Barrier

import com.skplanet.lib.C3Log
import com.skplanet.lib.SKPAdLog
import com.skplanet.video.components.UiComponent
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.SKPAdVideoState
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.StoreSubscriber

class ControllerComponent<T: SKPAdVideoAppStateContainer>(
    container: ViewGroup,
    private val store: Store<T>
) : UiComponent, StoreSubscriber<T> {

    /**
     * Building the view here inflates and adds the controller layout at once.
     */
    private val controllerView: ControllerView<T> = ControllerView(container, store)

    companion object {
        const val TAG = "ControllerComponent"
    }

    override fun registerStore() {
        store.subscribe(this)
    }

    override fun releaseStore() {
        store.unsubscribe(this)
    }

    fun getBottomBarrierOfButtons(): Barrier {
        return controllerView.getBottomBarrierOfButtons()
    }

    override val containerId: Int
        get() = controllerView.containerId

    override fun newState(state: T) {
        // The four state dumps are written only when C3Log.isLogOut() is true; the show and hide
        // messages below are logged regardless.
        if (C3Log.isLogOut()) {
            SKPAdLog.d(TAG, "skpAdVideoState.controllerState:${state.skpAdVideoState().controllerState}")
            SKPAdLog.d(TAG, "skpAdVideoState.videoState:${state.skpAdVideoState().videoState}")
            SKPAdLog.d(TAG, "skpAdVideoState.rewardState:${state.skpAdVideoState().rewardState}")
            SKPAdLog.d(TAG, "skpAdVideoState.campaignState:${state.skpAdVideoState().campaignState}")
        }

        state.skpAdVideoState().let { skpAdVideoState: SKPAdVideoState ->
            if (skpAdVideoState.controllerState.controllerShown) {
                controllerView.show()
                SKPAdLog.d(TAG, "controllerView.show()")
            } else {
                controllerView.hide()
                SKPAdLog.d(TAG, "controllerView.hide()")
            }

            // Play and pause are mutually exclusive: a playing video shows pause, and any other
            // state shows play.
            if (skpAdVideoState.videoState.isPlaying) {
                controllerView.showPauseBtn()
                controllerView.hidePlayBtn()
            } else {
                controllerView.showPlayBtn()
                controllerView.hidePauseBtn()
            }

            // These are set on every new state, not only when they change.
            controllerView.setBackgroundAlpha(skpAdVideoState.controllerState.controllerBackgroundAlpha)
            controllerView.setPlayBtnDrawable(skpAdVideoState.uiResourceState.videoUiConfig.playBtnResId)
            controllerView.setPauseBtnDrawable(skpAdVideoState.uiResourceState.videoUiConfig.pauseBtnResId)
        }
    }
}
