package com.skplanet.skpad.benefit.presentation.video

/**
 * What a video ad's media tells the screen that shows it.
 */
interface VideoEventListener {
    fun onVideoStarted()
    fun onPause()
    fun onResume()
    fun onReplay()
    fun onVideoEnded()
    fun onLanding()
    fun onError(videoErrorStatus: VideoErrorStatus, message: String?)
}
