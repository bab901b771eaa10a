/*
 * Keeps the privacy-policy accepted flag in SharedPreferences under one fixed key; reads go
 * straight to preferences, and writes use apply, which saves asynchronously.
 */
package com.skplanet.skpad.benefit.privacy.data.source

import android.content.SharedPreferences

import javax.inject.Inject

class PrivacyPolicyLocalDataSource @Inject constructor(
    private val preferences: SharedPreferences
) : PrivacyPolicyDataSource {

    override val isAccepted: Boolean
        get() = preferences.getBoolean(KEY_STATUS, DEFAULT_STATUS)

    override fun updateAcceptedStatus(accepted: Boolean) {
        preferences.edit()
            .putBoolean(KEY_STATUS, accepted)
            .apply()
    }

    companion object {
        private const val KEY_STATUS = "com.skplanet.skpad.benefit.privacy.data.source.KEY_STATUS"
        /**
         * A flag that was never written reads as accepted.
         */
        private const val DEFAULT_STATUS = true
    }
}
