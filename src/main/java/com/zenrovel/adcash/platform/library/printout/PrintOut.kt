package com.zenrovel.adcash.platform.library.printout

import android.util.Log

/**
 * The SDK's log writer: every line goes to logcat under the writer's tag, prefixed with the name
 * of the class that wrote it. The message is built only when the line is written.
 */
class PrintOut(private val tag: String) {

    fun info(throwable: Throwable? = null, sourceName: String, message: () -> String = { "" }) {
        Log.i(tag, "[$sourceName] ${message()}", throwable)
    }

    fun error(throwable: Throwable? = null, sourceName: String, message: () -> String = { "" }) {
        Log.e(tag, "[$sourceName] ${message()}", throwable)
    }
}
