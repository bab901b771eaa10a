package com.skplanet.skpad.benefit.privacy.domain.repository

/**
 * Whether the user accepted the privacy policy.
 */
interface PrivacyPolicyRepository {
    val isAccepted: Boolean

    fun updateAcceptedStatus(accepted: Boolean)
}
