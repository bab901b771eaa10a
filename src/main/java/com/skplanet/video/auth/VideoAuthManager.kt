package com.skplanet.video.auth

/**
 * Tells the video player whether the user is logged in; rewarded playback needs a login.
 */
interface VideoAuthManager {
    fun isLogin(): Boolean
}
