/*
 * Mutable holder for the progress call-to-action, with empty strings and hidden until set.
 */
package com.skplanet.video.redux

data class CallToActionOnProgressState(
    var iconUrl: String = "",
    var title: String = "",
    var description: String = "",
    var callToActionText: String = "",
    var callToActionOnProgressShown: Boolean = false
)
