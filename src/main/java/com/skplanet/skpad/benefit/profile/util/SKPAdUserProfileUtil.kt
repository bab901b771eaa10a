/*
 * Decides whether the signed-in user still needs to fill in the profile form. This is true only
 * with an active session and a non-empty userId, and only when the birth year is 0 or the gender
 * is null.
 */
package com.skplanet.skpad.benefit.profile.util

import android.text.TextUtils
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.core.auth.SKPAdSessionRepository

class SKPAdUserProfileUtil(private val sessionRepository: SKPAdSessionRepository) {

    /**
     * Uses the SDK singleton's authManager as the session repository.
     */
    constructor() : this(SKPAdBenefitBase.getInstance().core.authManager)

    fun needMoreInformation(): Boolean {
        val userProfile = sessionRepository.userProfile

        return sessionRepository.hasSession() && !TextUtils.isEmpty(userProfile.userId) && (userProfile.birthYear == 0 || userProfile.gender == null)
    }
}
