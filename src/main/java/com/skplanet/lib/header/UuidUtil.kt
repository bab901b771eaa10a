/*
 * Returns a per-install identifier kept in private SharedPreferences, creating it on first use.
 */
package com.skplanet.lib.header

import android.content.Context
import com.zenrovel.pointhome.repository.PreferenceWriter
import java.util.UUID
import kotlin.jvm.JvmStatic

object UuidUtil {

    private const val PREFERENCE_NAME = "UUID"

    private const val KEY_SKPAD_UUID = "SKPAD_UUID"

    @JvmStatic
    fun getUuid(context: Context): String {
        val preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

        // If no UUID is stored yet, a random one is generated and handed to PreferenceWriter, so
        // later calls read the same value back.
        return preferences.getString(KEY_SKPAD_UUID, null) ?: UUID.randomUUID().toString().also {
          PreferenceWriter.putString(preferences, KEY_SKPAD_UUID, it)
        }
    }
}
