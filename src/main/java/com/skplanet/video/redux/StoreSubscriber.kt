package com.skplanet.video.redux

/**
 * Hears every new state of the store it subscribed to.
 */
interface StoreSubscriber<State> {
    fun newState(state: State)
}
