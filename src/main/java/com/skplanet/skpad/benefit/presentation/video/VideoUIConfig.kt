package com.skplanet.skpad.benefit.presentation.video

import androidx.annotation.DrawableRes

/**
 * The app's choice of video player buttons; a drawable left null keeps the player's own.
 */
data class VideoUIConfig(
    @DrawableRes val fullscreenBtnResId: Int? = null,
    @DrawableRes val soundVolumeSelectorResId: Int? = null,
    @DrawableRes val playBtnResId: Int? = null,
    @DrawableRes val pauseBtnResId: Int? = null,
    @DrawableRes val moreBtnResId: Int? = null,
    @DrawableRes val replayBtnResId: Int? = null,
)
