/*
 * Sends SDK log messages to Android's Log at a chosen level, but only when
 * PointHomeSDK.logTraceValue is true or the "pointhome.logtracer" tag is loggable at VERBOSE.
 * Messages come from lambdas, so when logging is off the message is never built. A missing tag
 * falls back to NAME, and s logs at INFO without checking the gate.
 */
package com.zenrovel.pointhome.core.utils

import android.util.Log
import com.zenrovel.pointhome.PointHomeSDK

internal object LogTracer {
    private const val NAME = "PointHome:LogTracer"
    private const val LOGGABLE_TAG = "pointhome.logtracer"

    private fun writeLog(level: Int, tag: String?, trace: () -> String) {
        // takeIf yields null when the gate is closed, so the apply block is skipped and trace is
        // never invoked.
        PointHomeSDK.logTraceValue.takeIf { it || Log.isLoggable(LOGGABLE_TAG, Log.VERBOSE) }?.apply {
            val tagValue = tag ?: NAME
            val messageValue = trace()
            // Any level other than these five is dropped without output.
            when (level) {
                Log.VERBOSE -> Log.v(tagValue, messageValue)
                Log.DEBUG -> Log.d(tagValue, messageValue)
                Log.INFO -> Log.i(tagValue, messageValue)
                Log.WARN -> Log.w(tagValue, messageValue)
                Log.ERROR -> Log.e(tagValue, messageValue)
            }
        }
    }

    fun v(tag: String? = null, trace: () -> String) {
        writeLog(Log.VERBOSE, tag, trace)
    }

    fun d(tag: String? = null, trace: () -> String) {
        writeLog(Log.DEBUG, tag, trace)
    }

    fun i(tag: String? = null, trace: () -> String) {
        writeLog(Log.INFO, tag, trace)
    }

    fun w(tag: String? = null, trace: () -> String) {
        writeLog(Log.WARN, tag, trace)
    }

    fun e(tag: String? = null, trace: () -> String) {
        writeLog(Log.ERROR, tag, trace)
    }

    /**
     * Skips the gate, so trace is always evaluated and logged.
     */
    fun s(tag: String? = null, trace: () -> String) {
        Log.i(tag ?: NAME, trace())
    }
}
