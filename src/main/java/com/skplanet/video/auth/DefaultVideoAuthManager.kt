package com.skplanet.video.auth

/**
 * For a player used on its own, without a rewards account: always logged in.
 */
class DefaultVideoAuthManager : VideoAuthManager {
    override fun isLogin(): Boolean = true
}
