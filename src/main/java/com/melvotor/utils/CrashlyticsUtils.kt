/*
 * Forwards log messages and exceptions to Crashlytics only after enable(true) has been called, and
 * swallows any exception the Crashlytics calls throw.
 */
package com.melvotor.utils

import com.crashlytics.android.Crashlytics

class CrashlyticsUtils {
    companion object {
        /**
         * Stays null until enable() runs, so calls made before then are dropped just as when
         * disabled.
         */
        private var enabled: Boolean? = null

        @JvmStatic
        fun enable(enable: Boolean) {
            enabled = enable
        }

        @JvmStatic
        fun log(msg: String) {
            try {
                if (enabled == true) {
                    Crashlytics.log(msg)
                }
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun logException(throwable: Throwable) {
            try {
                if (enabled == true) {
                    Crashlytics.logException(throwable)
                }
            } catch (e: Exception) {
            }
        }
    }
}
