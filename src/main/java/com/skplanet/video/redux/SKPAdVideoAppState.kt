/*
 * Wraps one SKPAdVideoState and exposes that same instance through SKPAdVideoAppStateContainer.
 */
package com.skplanet.video.redux

data class SKPAdVideoAppState(
    val skpAdVideoState: SKPAdVideoState = SKPAdVideoState()
) : SKPAdVideoAppStateContainer {
    override fun skpAdVideoState(): SKPAdVideoState {
        return this.skpAdVideoState
    }
}
