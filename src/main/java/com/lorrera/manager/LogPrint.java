package com.lorrera.manager;

import android.util.Log;

/**
 * The bundled ad SDK's log lines (com.lorrera), under its own tag or the one the caller gives.
 * Debug lines are written only while debug is set; errors and warnings always.
 */
public final class LogPrint {

    public static final String TAG = "lorrera";

    public static boolean debug = false;

    public static void d(String message) {
        d(TAG, message);
    }

    public static void d(String tag, String message) {
        if (debug)
            Log.d(tag, String.valueOf(message));
    }

    public static void e(String message) {
        e(TAG, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }
}
