/*
 * Static logging helpers that forward to android.util.Log. The fixed-category helpers call logTw,
 * which puts "TWLog" before the tag. The tagged helpers and logLevel call writeLog, which uses the
 * tag as given. Both writers return at once while DEBUG is false, as it is declared here. When
 * they do write, callerLocation adds a stack-frame location to most messages.
 */
package com.elrivan.carapp

/**
 * Logger 로직
 */
object Logger {
    const val ENABLED = true
    @JvmField
    val DEBUG = false

    @Suppress("unused")
    @JvmStatic
    fun noop(obj: String? = null) { }

    @JvmStatic
    fun logScreen(obj: String? = "") {
        logTw("Screen", obj)
    }

    @JvmStatic
    fun logRender(obj: String? = "") {
        logTw("Render", obj)
    }

    @JvmStatic
    fun logUi(obj: String? = "") {
        logTw("UI", obj)
    }

    @JvmStatic
    @JvmOverloads
    fun logAssistant(obj: String? = "", offset: Int = 0) {
        // offset is passed to callerLocation so that more stack frames are passed over before the
        // location is taken.
        logTw("Assistant", obj, android.util.Log.ERROR, offset)
    }

    @JvmStatic
    fun logDp(obj: String? = "") {
        logTw("DP", obj)
    }

    @JvmStatic
    @JvmOverloads
    fun logException(exception: Exception, offset: Int = 0) {
        // stackTraceToString puts the whole trace into one message at ERROR priority.
        logTw("Error", exception.stackTraceToString(), android.util.Log.ERROR, offset)
    }

    @JvmStatic
    @JvmOverloads
    fun logError(obj: String? = "", offset: Int = 0) {
        logTw("Error", obj, android.util.Log.ERROR, offset)
    }

    @JvmStatic
    fun logGuidance(obj: String? = "") {
        logTw("Guidance", obj, android.util.Log.ERROR)
    }

    @JvmStatic
    fun logVerbose(obj: String? = "") {
        // An empty category gives the bare tag "TWLog" at DEBUG priority.
        logTw("", obj)
    }

    @JvmStatic
    fun logLevel(tag: String, obj: String, priority: Int = android.util.Log.DEBUG) {
        // Unlike the category helpers, the tag goes to writeLog unchanged, with no "TWLog" prefix.
        writeLog(tag, obj, priority)
    }

    @JvmStatic
    fun logErrorTagged(tag: String, obj: String? = "") {
        writeLog(tag, obj, android.util.Log.ERROR, 0)
    }

    @JvmStatic
    fun logDebugTagged(tag: String, obj: String? = "") {
        writeLog(tag, obj, android.util.Log.DEBUG, 0)
    }

    @JvmStatic
    fun logInfoTagged(tag: String, obj: String? = "") {
        writeLog(tag, obj, android.util.Log.INFO, 0)
    }

    fun writeLog(tag: String, msg: String?, priority: Int = android.util.Log.DEBUG, offset: Int = 0) {
        if (!DEBUG) return
        when (priority) {
            // ERROR and WARN log "|location| msg (thread)". INFO adds the location but not the
            // thread, and DEBUG and VERBOSE log the message alone. Unknown priorities fall back to
            // verbose. A null msg prints as "null".
            android.util.Log.ERROR -> android.util.Log.e(tag, "${"|${callerLocation(offset)}| ${msg} (${Thread.currentThread().name})"}")
            android.util.Log.WARN -> android.util.Log.w(tag, "${"|${callerLocation(offset)}| ${msg} (${Thread.currentThread().name})"}")
            android.util.Log.INFO -> android.util.Log.i(tag, "${"|${callerLocation(offset)}| $msg"}")
            android.util.Log.DEBUG -> android.util.Log.d(tag, "$msg")
            android.util.Log.VERBOSE -> android.util.Log.v(tag, "$msg")
            else -> android.util.Log.v(tag, "$msg")
        }
    }

    fun callerLocation(offset: Int = 0): String {
        // A fresh RuntimeException supplies the current stack, starting at this method's own
        // frame.
        val frames = RuntimeException().stackTrace
        var skip = offset
        for (frame in frames) {
            val name = frame.toString()
            // The || short-circuits, so a frame whose text contains "TWLog" is skipped without
            // using up the offset. Only other frames decrement skip. For example, with offset 2
            // and no such frames, the third frame is returned.
            val shouldSkip = name.contains("TWLog") || skip-- > 0
            if (!shouldSkip) {
                // This produces text such as "(File.kt:42)|::method". An empty string is returned
                // if every frame is skipped.
                return "(${frame.fileName}:${frame.lineNumber})|::${frame.methodName}"
            }
        }
        return ""
    }

    fun logTw(tag: String, msg: String?, priority: Int = android.util.Log.DEBUG, offset: Int = 0) {
        if (!DEBUG) return
        when (priority) {
            // Every priority here includes both the location and the thread name. The tag becomes
            // "TWLog" plus the category, for example "TWLogError".
            android.util.Log.ERROR -> android.util.Log.e("TWLog$tag", "${"|${callerLocation(offset)}| ${msg} (${Thread.currentThread().name})"}")
            android.util.Log.WARN -> android.util.Log.w("TWLog$tag", "${"|${callerLocation(offset)}| ${msg} (${Thread.currentThread().name})"}")
            android.util.Log.INFO -> android.util.Log.i("TWLog$tag", "${"|${callerLocation(offset)}| ${msg} (${Thread.currentThread().name})"}")
            android.util.Log.DEBUG -> android.util.Log.d("TWLog$tag", "${"|${callerLocation(offset)}| ${msg} (${Thread.currentThread().name})"}")
            android.util.Log.VERBOSE -> android.util.Log.v("TWLog$tag", "${"|${callerLocation(offset)}| ${msg} (${Thread.currentThread().name})"}")
            else -> android.util.Log.v("TWLog$tag", "${"|${callerLocation(offset)}| ${msg} (${Thread.currentThread().name})"}")
        }
    }
}
