package com.zenrovel.pointhome.repository

import android.content.SharedPreferences

/**
 * Writes one string into the given preferences and applies it at once.
 */
object PreferenceWriter {

    @JvmStatic
    fun putString(preferences: SharedPreferences, key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}
