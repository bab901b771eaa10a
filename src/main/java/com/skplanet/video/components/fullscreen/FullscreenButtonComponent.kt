/*
 * Shows the fullscreen toggle over the video and recomputes its background and visibility on each
 * store update. A click dispatches an AlreadyParticipated error instead of the fullscreen action
 * once the campaign has been participated. The view is attached at construction and receives state
 * only between registerStore and releaseStore.
 */
package com.skplanet.video.components.fullscreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.skplanet.video.R
import com.skplanet.video.components.UiComponent
import com.skplanet.video.model.OverlayDisplayType
import com.skplanet.video.model.VideoError
import com.skplanet.video.redux.ErrorEvents
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.ScreenAction
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.StoreSubscriber

class FullscreenButtonComponent<T : SKPAdVideoAppStateContainer>(
        container: ViewGroup,
        private val store: Store<T>): UiComponent, StoreSubscriber<T> {

    private val view: View = LayoutInflater.from(container.context).inflate(R.layout.skpad_video_fullscreen, container, false)

    init {
        view.setOnClickListener { onFullscreenClicked(it) }
        container.addView(view)
    }

    /**
     * Reads store.state at click time, so the check uses the store's latest state rather than the
     * one last passed to newState.
     */
    private fun onFullscreenClicked(view: View) {
        if(store.state.skpAdVideoState().campaignState.isParticipated) {
            store.dispatch(ErrorEvents.Error(VideoError.AlreadyParticipated))
        } else {
            store.dispatch(ScreenAction.ClickFullscreenBtn)
        }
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
        with(state.skpAdVideoState()) {
            // The background is set before the zero check. A resource id of 0 still reaches
            // setBackgroundResource, which clears the background on Android, and the button is
            // then hidden.
            view.setBackgroundResource(uiResourceState.videoUiConfig.fullscreenBtnResId)

            if (uiResourceState.videoUiConfig.fullscreenBtnResId != 0) {
                // Inside an overlay the button hides in both fullscreen display types, and in
                // LandscapeInPortrait only while expanded. Outside an overlay it shows whenever a
                // resource id is set.
                if (landingState.isLandedToVideoOverlay) {
                    when(campaignState.overlayDisplayType) {
                        OverlayDisplayType.LandscapeFullscreen -> view.visibility = View.GONE
                        OverlayDisplayType.PortraitFullscreen -> view.visibility = View.GONE
                        OverlayDisplayType.LandscapeInPortrait -> {
                            if (fullscreenState.isExpanded) {
                                view.visibility = View.GONE
                            } else {
                                view.visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    view.visibility = View.VISIBLE
                }
            } else {
                view.visibility = View.GONE
            }
        }
    }
}
