/*
 * Adds an inflated back button to the given container and turns its clicks into a ClickBackBtn
 * action carrying the container's context. Once registerStore subscribes it, each new state shows
 * the button only while the landing state reports the video overlay as landed, and otherwise
 * removes it from layout. releaseStore stops those updates.
 */
package com.skplanet.video.components.back

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.skplanet.video.R
import com.skplanet.video.components.UiComponent
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.ScreenAction
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.StoreSubscriber

class BackButtonComponent<T: SKPAdVideoAppStateContainer>(
    container: ViewGroup,
    private val store: Store<T>
) : UiComponent, StoreSubscriber<T> {

    /**
     * Inflated without attaching, so init must add it to the container itself.
     */
    private val backButton: View = LayoutInflater.from(container.context)
        .inflate(R.layout.skpad_video_button_back, container, false)

    init {
        backButton.setOnClickListener {
            dispatchBackClick(container, it)
        }

        container.addView(backButton)
    }

    private fun dispatchBackClick(
        container: ViewGroup,
        view: View
    ) {
        store.dispatch(ScreenAction.ClickBackBtn(container.context))
    }

    override fun registerStore() {
        store.subscribe(this)
    }

    override fun releaseStore() {
        store.unsubscribe(this)
    }

    override val containerId: Int
        get() = backButton.id

    override fun newState(state: T) {
        if (state.skpAdVideoState().landingState.isLandedToVideoOverlay) {
            backButton.visibility = View.VISIBLE
        } else {
            backButton.visibility = View.GONE
        }
    }
}
