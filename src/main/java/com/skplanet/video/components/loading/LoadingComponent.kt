/*
 * Shows a loading indicator only before the first frame: the store must report loading, not
 * playing, and a current position of exactly 0. The view is attached at construction and updated
 * from newState between registerStore and releaseStore.
 */
package com.skplanet.video.components.loading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.skplanet.lib.C3Log
import com.skplanet.lib.SKPAdLog
import com.skplanet.video.R
import com.skplanet.video.components.UiComponent
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.StoreSubscriber

class LoadingComponent<T : SKPAdVideoAppStateContainer>(
        container: ViewGroup,
        private val store: Store<T>): UiComponent, StoreSubscriber<T> {

    companion object {
        const val TAG = "LoadingComponent"
    }
    private val view: View = LayoutInflater.from(container.context)
            .inflate(R.layout.skpad_video_loading, container, false)

    init {
        container.addView(view)
    }

    override val containerId: Int
        get() = view.id

    override fun registerStore() {
        store.subscribe(this)
    }

    override fun releaseStore() {
        store.unsubscribe(this)
    }

    override fun newState(state: T) {
        if (C3Log.isLogOut()) {
            SKPAdLog.d(TAG, "videoState:" + state.skpAdVideoState().videoState)
        }
        // Requiring position 0 keeps the indicator hidden during later buffering. For example,
        // isLoading true at currentPosition 5000 hides it, and so does isPlaying true at position
        // 0.
        if(state.skpAdVideoState().videoState.isLoading && !state.skpAdVideoState().videoState.isPlaying && state.skpAdVideoState().videoState.currentPosition == 0L) {
            view.visibility = View.VISIBLE
            SKPAdLog.d(TAG, "uiView.visibility = View.VISIBLE")
        } else {
            view.visibility = View.GONE
            SKPAdLog.d(TAG, "uiView.visibility = View.GONE")
        }
    }
}
