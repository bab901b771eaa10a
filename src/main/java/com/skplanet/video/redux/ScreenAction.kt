/*
 * Models user clicks on the video ad screen as a closed set of action types.
 */
package com.skplanet.video.redux

import android.content.Context

sealed class ScreenAction : SKPAdVideoAction {
    /**
     * Only this and ClickCallToActionOnProgress carry a Context; every other click is a stateless
     * singleton object.
     */
    data class ClickBackBtn(val context: Context) : ScreenAction()
    object ClickPlayBtn : ScreenAction()
    object ClickPauseBtn : ScreenAction()
    object ClickSurface : ScreenAction()
    object ClickFullscreenBtn : ScreenAction()
    object ClickReplayBtn : ScreenAction()
    object ClickCloseBtn : ScreenAction()
    object ClickLandingBtn : ScreenAction()
    object ClickAdChoiceOnProgress : ScreenAction()
    data class ClickCallToActionOnProgress(val context: Context) : ScreenAction()
    object ClickRewardAlertBtn : ScreenAction()
}
