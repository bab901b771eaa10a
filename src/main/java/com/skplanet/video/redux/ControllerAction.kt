/*
 * Sole action here, carrying whether the controller should be shown.
 */
package com.skplanet.video.redux

internal sealed class ControllerAction:SKPAdVideoAction {
    data class SetControllerVisibility(val shown: Boolean) : ControllerAction()
}
