/*
 * Shows a landing button that dispatches ScreenAction.ClickLandingBtn when tapped and sets its
 * visibility from the store state on each newState call. The inflated layout root is cast directly
 * to TextView, so a root of any other type throws ClassCastException at construction.
 */
package com.skplanet.video.components.landing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.skplanet.video.R
import com.skplanet.video.components.UiComponent
import com.skplanet.video.model.OverlayDisplayType
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.ScreenAction
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.StoreSubscriber

class LandingButtonComponent<T : SKPAdVideoAppStateContainer>(
        container: ViewGroup,
        private val store: Store<T>): UiComponent, StoreSubscriber<T> {

    private val landingButton: TextView = LayoutInflater.from(container.context).inflate(R.layout.skpad_video_landing, container, false) as TextView

    init {
        landingButton.setOnClickListener { onLandingClicked(it) }
        container.addView(landingButton)
    }

    private fun onLandingClicked(view: View) {
        store.dispatch(ScreenAction.ClickLandingBtn)
    }

    override val containerId: Int
        get() = landingButton.id

    override fun registerStore() {
        this.store.subscribe(this)
    }

    override fun releaseStore() {
        this.store.unsubscribe(this)
    }

    override fun newState(state: T) {
        with(state.skpAdVideoState()) {
            // The button can be visible only inside a video overlay while playback is unfinished.
            // Outside an overlay, or once playback has finished, it stays hidden.
            if (landingState.isLandedToVideoOverlay) {
                if (videoState.isFinished) {
                    landingButton.visibility = View.GONE
                } else {
                    when(campaignState.overlayDisplayType) {
                        OverlayDisplayType.LandscapeFullscreen -> landingButton.visibility = View.VISIBLE
                        OverlayDisplayType.PortraitFullscreen -> landingButton.visibility = View.VISIBLE
                        // This is the inverse of the fullscreen button, which shows here only
                        // while collapsed. In this display type at most one of the two buttons is
                        // visible at a time.
                        OverlayDisplayType.LandscapeInPortrait -> {
                            if (fullscreenState.isExpanded) {
                                landingButton.visibility = View.VISIBLE
                            } else {
                                landingButton.visibility = View.GONE
                            }
                        }
                    }
                }
            } else {
                landingButton.visibility = View.GONE
            }
        }
    }
}
