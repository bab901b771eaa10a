package com.skplanet.skpad.benefit.presentation.video.data.mapper

import com.skplanet.skpad.benefit.presentation.video.VideoUIConfig
import com.skplanet.video.model.VideoUiConfig

/**
 * Turns the app's VideoUIConfig into the player's VideoUiConfig; a null config or field keeps the
 * player's default.
 */
internal object VideoUiConfigMapper {
    fun transform(config: VideoUIConfig?): VideoUiConfig {
        val uiConfig = VideoUiConfig()
        config ?: return uiConfig
        config.fullscreenBtnResId?.let { uiConfig.fullscreenBtnResId = it }
        config.soundVolumeSelectorResId?.let { uiConfig.soundVolumeSelectorResId = it }
        config.playBtnResId?.let { uiConfig.playBtnResId = it }
        config.pauseBtnResId?.let { uiConfig.pauseBtnResId = it }
        config.moreBtnResId?.let { uiConfig.moreBtnResId = it }
        config.replayBtnResId?.let { uiConfig.replayBtnResId = it }
        return uiConfig
    }
}
