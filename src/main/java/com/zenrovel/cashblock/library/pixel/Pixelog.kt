package com.zenrovel.cashblock.library.pixel

import android.util.Log

/**
 * Tagged logger of the block SDK; each line names its source, and the message is built only when
 * it is written.
 */
internal class Pixelog(private val tag: String) {

    fun info(source: String, message: () -> String) {
        Log.i(tag, "[$source] ${message()}")
    }

    fun error(source: String, message: () -> String) {
        Log.e(tag, "[$source] ${message()}")
    }

    fun error(throwable: Throwable, source: String, message: () -> String) {
        Log.e(tag, "[$source] ${message()}", throwable)
    }
}
