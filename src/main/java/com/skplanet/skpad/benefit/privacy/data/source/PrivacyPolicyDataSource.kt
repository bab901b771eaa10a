package com.skplanet.skpad.benefit.privacy.data.source

/**
 * Where the privacy policy acceptance is stored.
 */
interface PrivacyPolicyDataSource {
    val isAccepted: Boolean

    fun updateAcceptedStatus(accepted: Boolean)
}
