/*
 * Action carrying a new description string for the description state.
 */
package com.skplanet.video.redux

sealed class DescriptionAction: SKPAdVideoAction {
    data class SetDescriptionText(val text: String): DescriptionAction()
}
