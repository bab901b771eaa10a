/*
 * Persists SDK state in a single private SharedPreferences file, with private typed get and put
 * helpers beneath grouped accessors for accounts, web storage, floating-button position and app
 * info. Account keys carry the appID as a suffix, while the other groups use fixed keys or keys
 * given by the caller. Ordinary writes go through apply, and the clear methods remove keys with a
 * synchronous commit. The file is opened lazily, so PointHomeSDK.appContext must be ready before
 * any accessor is first used.
 */
package com.zenrovel.pointhome.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zenrovel.pointhome.PointHomeSDK

object PrefRepository {
    // [APP 기본 Preferences]
    private val sharedPreferences: SharedPreferences by lazy {
        // Opened on first access of any accessor, so PointHomeSDK.appContext must already be set
        // by then; every group below reads and writes this same file.
        PointHomeSDK.appContext.getSharedPreferences("zenrovel:point_home_preferences", Context.MODE_PRIVATE)
    }

    private fun putBoolean(key: String, value: Boolean) {
        // apply updates memory at once and writes to disk in the background, so a disk failure is
        // not reported to the caller.
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    private fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return sharedPreferences.getBoolean(key, defValue)
    }

    private fun putFloat(key: String, value: Float) {
        sharedPreferences.edit().putFloat(key, value).apply()
    }

    private fun getFloat(key: String, defValue: Float = 0F): Float {
        return sharedPreferences.getFloat(key, defValue)
    }

    private fun putInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    private fun getInt(key: String, defValue: Int = 0): Int {
        return sharedPreferences.getInt(key, defValue)
    }

    private fun putLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    private fun getLong(key: String, defValue: Long = 0L): Long {
        return sharedPreferences.getLong(key, defValue)
    }

    private fun putString(key: String, value: String?) {
        // The KTX edit block applies by default; passing null removes the key, which getString
        // then reads back as the default.
        sharedPreferences.edit { putString(key, value) }
    }

    private fun getString(key: String, defValue: String = ""): String {
        // orEmpty covers a null return, so callers always get a non-null String.
        return sharedPreferences.getString(key, defValue).orEmpty()
    }

    private fun has(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    fun clearAll() {
        // Removes every key in the file, including the floating-button position, web storage and
        // all accounts.
        sharedPreferences.edit { clear() }
    }

    fun removeAll(names: Array<String>) {
        // Each name gets its own edit and apply, so the removals are not one atomic batch; an
        // empty array writes nothing.
        names.forEach {
            sharedPreferences.edit { remove(it) }
        }
    }

    /**
     * Every key is suffixed with appID, so accounts for different IDs sit side by side; for
     * example, appID "A" stores its token under "AccessToken:A".
     */
    class Account(val appID: String) {
        private val USER_ID: String = "AccessId:$appID"
        private val ACCESS_TOKEN: String = "AccessToken:$appID"

        var userId: String
            get() = getString(USER_ID)
            set(value) {
                putString(USER_ID, value)
            }

        var accessToken: String
            get() = getString(ACCESS_TOKEN)
            set(value) {
                putString(ACCESS_TOKEN, value)
            }

        private val EXTERNAL_TOKEN = "ExternalToken:$appID"

        // Host 토큰
        var externalToken: String
            get() = getString(EXTERNAL_TOKEN)
            set(value) {
                putString(EXTERNAL_TOKEN, value)
            }


        private val USER_KEY = "UserKey:$appID"

        var userKey: String
            get() = getString(USER_KEY)
            set(value) {
                putString(USER_KEY, value)
            }


        fun clear() {
            // Only the user ID and the access token are removed here; the external token, user
            // key, guest flag, setting and refresh flag stay stored.
            arrayOf(USER_ID, ACCESS_TOKEN).forEach {
                com.zenrovel.pointhome.core.utils.LogTracer.d { "clearAccounts keyName:$it" }
                // commit writes synchronously, and exceptions are caught and logged, so clear
                // never throws.
                runCatching { sharedPreferences.edit().remove(it).commit() }
                    .onFailure { exception -> com.zenrovel.pointhome.core.utils.LogTracer.e { "clearAccounts -> keyName:$it" + "exception:" + exception.formatToTextMessage() } }
            }
        }

        // guest Yn
        private val GUEST_WHETHER = "GuestWhether:${appID}"
        var guestWhether: Boolean
            get() = getBoolean(GUEST_WHETHER, false)
            set(value) {
                putBoolean(GUEST_WHETHER, value)
            }

        // 앱 설정값
        private val APP_SETTING = "Setting:$appID"
        var appSetting: String
            get() = getString(APP_SETTING)
            set(value) {
                putString(APP_SETTING, value)
            }

        // RefrashYn
        private val REFRASH_WHETHER = "SettingStatus:${appID}"
        var refreshWhether: Boolean
            get() = getBoolean(REFRASH_WHETHER, false)
            set(value) {
                putBoolean(REFRASH_WHETHER, value)
            }
    }

    object Web {
        fun saveWebStorage(key: String, value: String) {
            // Keys are stored as given, with no prefix, so they share one namespace with every
            // other key in this file.
            putString(key, value)
        }

        fun loadWebStorage(key: String): String {
            return getString(key, "")
        }

        fun clear(key: String) {
            runCatching { sharedPreferences.edit().remove(key).commit() }
                .onFailure { exception -> com.zenrovel.pointhome.core.utils.LogTracer.e { "clearWeb -> keyName: $key, exception: " + exception.formatToTextMessage() } }

        }
    }

    object FloatingButton {
        private const val FLOATINGBUTTON_POS_X = "floating_button:pos-x"
        /**
         * Reads as 10 until a position has been saved; positionY below behaves the same way.
         */
        var positionX: Float
            get() = getFloat(key = FLOATINGBUTTON_POS_X, defValue = 10F)
            set(value) {
                putFloat(key = FLOATINGBUTTON_POS_X, value = value)
            }

        private const val FLOATINGBUTTON_POS_Y = "floating_button:pos-y"
        var positionY: Float
            get() = getFloat(key = FLOATINGBUTTON_POS_Y, defValue = 10F)
            set(value) {
                putFloat(key = FLOATINGBUTTON_POS_Y, value = value)
            }
    }

    object AppInfo {
        private const val TIMESTAMP = "app-info:time-stamp"
        var timeStamp: String
            get() = getString(key = TIMESTAMP)
            set(value) {
                putString(key = TIMESTAMP, value = value)
            }

        fun clear() {
            // apply makes the key string this, so both the log line and the remove use the
            // timestamp key.
            TIMESTAMP.apply {
                com.zenrovel.pointhome.core.utils.LogTracer.d { "clearAccounts keyName:$this" }
                runCatching { sharedPreferences.edit().remove(this).commit() }
                    .onFailure { exception -> com.zenrovel.pointhome.core.utils.LogTracer.e { "clearAccounts -> keyName:$this" + "exception:" + exception.formatToTextMessage() } }
            }
        }
    }
}
