/*
 * log and debug both write at debug level, info writes at info level. String.valueOf turns a null
 * message into the text "null".
 */
package com.eltetec.offerwall.contact;

import android.util.Log;

/**
 * The offerwall's log lines, under the caller's tag.
 */
public class Logger {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
