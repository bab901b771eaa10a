/*
 * Sends log messages and exceptions to Firebase Crashlytics only while a shared on/off flag, set
 * through setEnabled, is true. Both logging methods read the flag on each call, so it can be
 * switched at any time.
 */
package com.melvotor.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

@Suppress("ALL")
class CrashlyticsLogger {
    companion object {
        /**
         * Starts as null, which the == true checks treat the same as false.
         */
        private var loggingEnabled: Boolean? = null

        @JvmStatic fun setEnabled(enabled: Boolean) {
            loggingEnabled = enabled
        }

        @JvmStatic fun logMessage(msg: String) {
            try {
                if (loggingEnabled == true) {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.log(msg)
                }
            } catch (e: Exception) {
            }
        }

        @JvmStatic fun logException(throwable: Throwable) {
            try {
                if (loggingEnabled == true) {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.recordException(throwable)
                }
            } catch (e: Exception) {
            }
        }
    }
}
