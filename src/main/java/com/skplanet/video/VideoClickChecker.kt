package com.skplanet.video

/**
 * Asked before a click on the video is acted on.
 */
interface VideoClickChecker {
    fun canClick(): Boolean
}
