/*
 * Actions for reporting a video error or clearing the reward postback error status.
 */
package com.skplanet.video.redux

import com.skplanet.video.model.VideoError

sealed class ErrorEvents : SKPAdVideoAction {
    /**
     * Stopping immediately defaults to true when the sender omits the flag.
     */
    data class Error(val videoError: VideoError, val shouldStopImmediately: Boolean = true) : ErrorEvents()
    object ClearRewardPostbackErrorStatus : Action
}
