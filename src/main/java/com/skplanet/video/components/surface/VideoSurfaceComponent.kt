/*
 * Attaches a caller-supplied TextureView to the container, turns taps on it into a ClickSurface
 * action and ties the screen-on flag to playback. Each new store state copies isPlaying into
 * keepScreenOn, so the display stays awake only while the video plays.
 */
package com.skplanet.video.components.surface

import android.view.TextureView
import android.view.View
import android.view.ViewGroup

import com.skplanet.lib.SKPAdLog
import com.skplanet.video.components.UiComponent
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.ScreenAction
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.StoreSubscriber

class VideoSurfaceComponent<T : SKPAdVideoAppStateContainer> (
    container: ViewGroup,
    private val playerView: TextureView,
    private val store: Store<T>
) : UiComponent, StoreSubscriber<T> {

    init {
        playerView.setOnClickListener { onSurfaceClick(this, it) }
        // addView requires that the supplied view has no parent yet; Android throws
        // IllegalStateException otherwise.
        container.addView(playerView)
    }

    override val containerId: Int get() = playerView.id

    override fun registerStore() {
        store.subscribe(this)
    }

    override fun releaseStore() {
        store.unsubscribe(this)
    }

    override fun newState(state: T) {
        val skpAdVideoState = state.skpAdVideoState()
        updateKeepScreenOn(skpAdVideoState.videoState.isPlaying)
    }

    private fun updateKeepScreenOn(playing: Boolean) {
        SKPAdLog.d(TAG, "[setKeepScreenOnWhilePlaying] playing:$playing")
        // keepScreenOn takes effect only while this view's window is visible to the user.
        playerView.keepScreenOn = playing
    }

    companion object {
        const val TAG = "VideoSurfaceComponent"

        /**
         * Dispatches ClickSurface with no payload; whatever handles that action decides what a tap
         * does.
         */
        fun <T : SKPAdVideoAppStateContainer> onSurfaceClick(component: VideoSurfaceComponent<T>, it: View) {
            component.store.dispatch(ScreenAction.ClickSurface)
        }
    }
}
