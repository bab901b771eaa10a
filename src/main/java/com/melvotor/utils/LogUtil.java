package com.melvotor.utils;

/**
 * Short-form logging for screens that log without a tag of their own; it writes through Logger
 * under one tag, so it is as quiet as Logger while Logger.DEBUG_ENABLED is off.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void d(final String message) {
        Logger.logDebug(TAG, message);
    }

    public static void e(final String message) {
        Logger.logError(TAG, message);
    }

    public static void e(final Exception e) {
        Logger.logException(TAG, "exception", e);
    }
}
