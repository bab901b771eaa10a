package com.skplanet.video.model

/**
 * How the video player is shown: fullscreen in either orientation, or a landscape video inside a
 * portrait screen.
 */
enum class OverlayDisplayType {
    LandscapeFullscreen,
    PortraitFullscreen,
    LandscapeInPortrait
}
