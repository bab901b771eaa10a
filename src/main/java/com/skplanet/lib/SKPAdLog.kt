/*
 * Static logging facade that forwards to C3Log with an "SKPAD " tag prefix. Output is gated on
 * either C3Log's own switch or a system log property. Every level has message, throwable and
 * message-plus-throwable overloads that funnel into two private dispatchers. At ERROR level, a
 * short toast can also be shown once an application context was registered through
 * enableErrorToast. The toast is posted to the main thread, so logging may be called from any
 * thread.
 */
package com.skplanet.lib

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.VERBOSE
import android.util.Log.WARN
import android.widget.Toast

@SuppressLint("AndroidLogIssue")
class SKPAdLog {

    companion object {

        @JvmStatic
        fun init(applicationContext: Context){
            C3Log.init(applicationContext)
        }

        @JvmStatic
        fun setEnabled(enabled: Boolean) {
            C3Log.forceLogEnabled(enabled)
        }

        /**
         * Reports C3Log's own output switch; it is one of the two gates checked by both
         * dispatchers.
         */
        @JvmStatic
        fun isEnabled(): Boolean {
            return C3Log.isLogOut()
        }

        @JvmStatic
        fun v(tag: String, message: String) {
            logByLevel(VERBOSE, tag, message)
        }

        @JvmStatic
        fun d(tag: String, message: String) {
            logByLevel(DEBUG, tag, message)
        }

        @JvmStatic
        fun i(tag: String, message: String) {
            logByLevel(INFO, tag, message)
        }

        @JvmStatic
        fun w(tag: String, message: String) {
            logByLevel(WARN, tag, message)
        }

        @JvmStatic
        fun e(tag: String, message: String) {
            logByLevel(ERROR, tag, message)
        }

        /**
         * The throwable-only overloads pass an empty message, so the log text comes from the
         * throwable.
         */
        @JvmStatic
        fun v(tag: String, throwable: Throwable) {
            v(tag, "", throwable)
        }

        @JvmStatic
        fun d(tag: String, throwable: Throwable) {
            d(tag, "", throwable)
        }

        @JvmStatic
        fun i(tag: String, throwable: Throwable) {
            i(tag, "", throwable)
        }

        @JvmStatic
        fun w(tag: String, throwable: Throwable) {
            w(tag, "", throwable)
        }

        @JvmStatic
        fun e(tag: String, throwable: Throwable) {
            e(tag, "", throwable)
        }

        @JvmStatic
        fun v(tag: String, message: String, throwable: Throwable) {
            logByLevelWithThrowable(VERBOSE, tag, message, throwable)
        }

        @JvmStatic
        fun d(tag: String, message: String, throwable: Throwable) {
            logByLevelWithThrowable(DEBUG, tag, message, throwable)
        }

        @JvmStatic
        fun i(tag: String, message: String, throwable: Throwable) {
            logByLevelWithThrowable(INFO, tag, message, throwable)
        }

        @JvmStatic
        fun w(tag: String, message: String, throwable: Throwable) {
            logByLevelWithThrowable(WARN, tag, message, throwable)
        }

        @JvmStatic
        fun e(tag: String, message: String, throwable: Throwable) {
            logByLevelWithThrowable(ERROR, tag, message, throwable)
        }

        // 에러가 발생했을 경우 toast를 보여주기 위한 context
        private var appContext: Context? = null

        /**
         * Only a non-Activity context is stored, since this static field would otherwise keep an
         * Activity alive; an Activity is rejected with an ERROR log, which toasts only if a
         * context was registered earlier.
         */
        @JvmStatic
        fun enableErrorToast(applicationContext: Context) {
            if (applicationContext is Activity) {
                logByLevel(ERROR, "SKPAdLog", "You need to pass ApplicationContext")
            } else {
                appContext = applicationContext
            }
        }

        @JvmStatic
        fun disableErrorToast() {
            appContext = null
        }

        private fun showErrorToast(message: String) {
            // Re-reads the field when the posted runnable runs, so a disableErrorToast call
            // between posting and running suppresses the toast.
            val context = appContext ?: return
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        /**
         * Lets logging be switched on from outside the app through the log.tag.debug.skpad system
         * property set to DEBUG; if isLoggable throws IllegalArgumentException for the tag,
         * logging counts as off.
         */
        private fun isDebugLoggable(): Boolean {
            return try {
                Log.isLoggable("debug.skpad", Log.DEBUG)
            } catch (e: IllegalArgumentException){
                false
            }
        }

        /**
         * Levels other than the five constants fall to the empty else branch and are dropped.
         * ERROR writes to C3Log first and then queues a toast.
         */
        private fun logByLevel(level: Int, tag: String, message: String) {
            if (isEnabled() || isDebugLoggable()) {
                when (level) {
                    VERBOSE -> C3Log.v("SKPAD $tag", message)

                    DEBUG -> C3Log.d("SKPAD $tag", message)

                    INFO -> C3Log.i("SKPAD $tag", message)

                    WARN -> C3Log.w("SKPAD $tag", message)

                    ERROR -> {
                        C3Log.e("SKPAD $tag", message)
                        logErrorMessage(tag, message)
                    }

                    else -> {
                    }
                }
            }
        }

        private fun logErrorMessage(tag: String, message: String) {
            // Example: tag "Net" and message "timeout" give the toast text Net[E][timeout].
            postErrorToast("$tag[E][$message]")
        }

        private fun logByLevelWithThrowable(level: Int, tag: String, message: String, throwable: Throwable) {
            if (isEnabled() || isDebugLoggable()) {
                when (level) {
                    VERBOSE -> C3Log.v("SKPAD $tag", message, throwable)

                    DEBUG -> C3Log.d("SKPAD $tag", message, throwable)

                    INFO -> C3Log.i("SKPAD $tag", message, throwable)

                    WARN -> C3Log.w("SKPAD $tag", message, throwable)

                    ERROR -> {
                        C3Log.e("SKPAD $tag", message, throwable)

                        logErrorWithThrowable(tag, message, throwable)
                    }

                    else -> {
                    }
                }
            }
        }

        private fun logErrorWithThrowable(tag: String, message: String, throwable: Throwable) {
            // Appends the throwable's toString, e.g. tag "Net", message "load" and an IOException
            // "closed" give Net[E][load]:java.io.IOException: closed.
            postErrorToast("$tag[E][$message]:$throwable")
        }

        /**
         * A Toast must be shown from a Looper thread, and callers such as UIL's loading threads
         * may not be on one, so the toast goes through the main looper; with no registered context
         * nothing is posted.
         */
        private fun postErrorToast(message: String) {
            if (appContext != null) {
                val mainLooperHandler = Handler(Looper.getMainLooper())
                mainLooperHandler.post { showErrorToast(message) }
            }
        }
    }
}
