/*
 * Holds the current VideoUiConfig, which defaults to a no-argument VideoUiConfig instance.
 */
package com.skplanet.video.redux

import com.skplanet.video.model.VideoUiConfig

data class UiResourceState(
    var videoUiConfig: VideoUiConfig = VideoUiConfig(),
)
