/*
 * Adapts the benefit AuthManager to the video module's VideoAuthManager, treating any existing
 * session as logged in.
 */
package com.skplanet.skpad.benefit.presentation.video.data

import com.skplanet.skpad.benefit.core.auth.AuthManager
import com.skplanet.video.auth.VideoAuthManager

class BenefitVideoAuthManager(private val authManager: AuthManager): VideoAuthManager {
    override fun isLogin(): Boolean {
        return authManager.hasSession()
    }
}
