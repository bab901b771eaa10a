/*
 * Sealed actions that either toggle the progress call-to-action's visibility or set its content.
 */
package com.skplanet.video.redux

sealed class CallToActionOnProgressAction: SKPAdVideoAction {
    data class SetCallToActionOnProgressVisibility(val isShown: Boolean): CallToActionOnProgressAction()
    /**
     * All four strings travel together in one action, and none is optional.
     */
    data class SetCallToActionData(
        val iconUrl: String,
        val title: String,
        val description: String,
        val callToActionText: String
    ) : CallToActionOnProgressAction()
}
