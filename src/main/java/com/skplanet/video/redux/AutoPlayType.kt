package com.skplanet.video.redux

/**
 * When the video player starts a video by itself.
 */
enum class AutoPlayType {
    EnabledAlways,
    EnabledOnWifi,
    Disabled
}
