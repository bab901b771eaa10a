package com.skplanet.video.landing

/**
 * Hears the landing page of a video ad being requested, started and finished.
 */
interface VideoLandingCaller<T> {
    fun onLandingRequested()

    fun onLandingStart()

    fun onLandingFinish()
}
