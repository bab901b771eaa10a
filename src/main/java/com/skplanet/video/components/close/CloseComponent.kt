/*
 * Adds an inflated close button to the given container and turns each click into a ClickCloseBtn
 * action on the store. It subscribes and unsubscribes like the other components, but it ignores
 * every state, so its look never changes after inflation.
 */
package com.skplanet.video.components.close

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.skplanet.video.R
import com.skplanet.video.components.UiComponent
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.ScreenAction
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.StoreSubscriber

class CloseComponent<T: SKPAdVideoAppStateContainer>(
    container: ViewGroup,
    private val store: Store<T>
) : UiComponent, StoreSubscriber<T> {

    /**
     * Inflated detached; init adds it to the container.
     */
    private val closeButton: View = LayoutInflater.from(container.context).inflate(R.layout.skpad_video_button_close, container, false)

    init {
        closeButton.setOnClickListener {
            dispatchCloseClick(it)
        }

        container.addView(closeButton)
    }

    private fun dispatchCloseClick(
        view: View
    ) {
        store.dispatch(ScreenAction.ClickCloseBtn)
    }

    /**
     * Left empty: no part of the state affects this button.
     */
    override fun newState(state: T) {
    }

    override fun registerStore() {
        store.subscribe(this)
    }

    override fun releaseStore() {
        store.unsubscribe(this)
    }

    override val containerId: Int
        get() = closeButton.id
}
