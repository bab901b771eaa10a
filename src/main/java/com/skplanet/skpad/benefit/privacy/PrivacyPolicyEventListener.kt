package com.skplanet.skpad.benefit.privacy

/**
 * Told when the user accepts or declines the privacy policy.
 */
interface PrivacyPolicyEventListener {
    fun onUpdated(accepted: Boolean)
}
