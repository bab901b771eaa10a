/*
 * Mutable landing flag and text, which start false and empty.
 */
package com.skplanet.video.redux

data class LandingState(
    var isLandedToVideoOverlay: Boolean = false,
    var landingText: String = ""
)
