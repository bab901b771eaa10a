/*
 * The only state action, carrying a complete SKPAdVideoState as payload.
 */
package com.skplanet.video.redux

sealed class StateAction : SKPAdVideoAction {
    data class UpdateSKPAdVideoState(val state: SKPAdVideoState) : StateAction()
}
