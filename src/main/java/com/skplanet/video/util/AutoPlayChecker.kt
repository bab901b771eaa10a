/*
 * Decides whether video should start playing on its own, by combining player state with the
 * auto-play setting, Wi-Fi and screen state.
 */
package com.skplanet.video.util

import android.content.Context
import com.skplanet.video.redux.AutoPlayType
import javax.inject.Inject

class AutoPlayChecker @Inject constructor() {
    fun shouldAutoPlay(
        autoPlayType: AutoPlayType,
        isWifiConnected: Boolean,
        isScreenOn: Boolean
    ): Boolean {
        // A screen that is off blocks every type. Otherwise EnabledAlways plays, EnabledOnWifi
        // plays only on Wi-Fi, and any other type never plays.
        if (!isScreenOn) return false

        return when(autoPlayType) {
            AutoPlayType.EnabledAlways -> true
            AutoPlayType.EnabledOnWifi -> isWifiConnected
            else -> false
        }
    }

    fun isAutoPlayAvailable(
        context: Context,
        visibility: Boolean,
        autoPlayType: AutoPlayType,
        isPlaying: Boolean,
        inPictureInPictureMode: Boolean,
        isFocusGained: Boolean
    ): Boolean {
        // Utils is queried only when these checks pass. For example, a visible, idle, focused
        // player outside picture-in-picture with EnabledOnWifi and Wi-Fi off gives false.
        if (!visibility || isPlaying || !isFocusGained || inPictureInPictureMode) {
            return false
        }

        return shouldAutoPlay(
            autoPlayType = autoPlayType,
            isWifiConnected = Utils.isWifi(context),
            isScreenOn = Utils.isScreenOn(context)
        )
    }
}
