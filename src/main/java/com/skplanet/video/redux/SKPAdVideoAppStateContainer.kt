package com.skplanet.video.redux

/**
 * A store state that holds the video player's state.
 */
interface SKPAdVideoAppStateContainer {
    fun skpAdVideoState(): SKPAdVideoState
}
