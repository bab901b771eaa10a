package com.velviria.common;

import android.util.Log;

/**
 * The bundled ad SDK's log lines (com.fenravan.sdk). Debug and trace lines are written only while
 * debug is set; errors and warnings always.
 */
public final class Logger {

    public static final String TAG = "velviria";

    public static boolean debug = false;

    public static void d(String message) {
        if (debug)
            Log.d(TAG, String.valueOf(message));
    }

    public static void trace(String message) {
        if (debug)
            Log.v(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }
}
