/*
 * Static wrappers around android.util.Log that log only while the shared DEBUG_ENABLED flag is
 * true. logInfoSafe and logFormatInfoSafe swallow any exception thrown while formatting or
 * logging. The other format methods let String.format errors reach the caller. logException logs a
 * message plus only the stack trace lines that match fixed substrings.
 */
package com.melvotor.utils;

import android.util.Log;

public class Logger {

    /**
     * The flag is a non-final static boolean, so it starts false and nothing is logged until some
     * code sets it.
     */
    public static boolean DEBUG_ENABLED;

    public static void logDebug(final String tag, final String message) {
        if (Logger.DEBUG_ENABLED) {
            Log.d(tag, message);
        }
    }

    public static void logInfoSafe(final String tag, final String message) {
        if (Logger.DEBUG_ENABLED) {
            try {
                Log.i(tag, message);
            } catch (final Exception e) {
            }
        }
    }

    public static void logFormatInfoSafe(final String tag, final String message, Object... args) {
        if (Logger.DEBUG_ENABLED) {
            try {
                // A bad pattern or argument mismatch throws here; it is caught and the line is
                // simply not logged.
                final String log = String.format(message, args);
                Log.i(tag, log);
            } catch (final Exception e) {

            }
        }
    }

    /**
     * This method and the three below it match logFormatInfo. An IllegalFormatException from
     * String.format propagates to the caller.
     */
    public static void logFormatInfoAll(final String tag, final String message, Object... args) {
        if (Logger.DEBUG_ENABLED) {
            final String log = String.format(message, args);
            Log.i(tag, log);
        }

    }

    public static void logFormatInfoQuiet(final String tag, final String message, Object... args) {
        if (Logger.DEBUG_ENABLED) {
            final String log = String.format(message, args);
            Log.i(tag, log);
        }

    }

    public static void logFormatInfoArgs(final String tag, final String message, Object... args) {
        if (Logger.DEBUG_ENABLED) {
            final String log = String.format(message, args);
            Log.i(tag, log);
        }

    }

    public static void logFormatInfo(final String tag, final String message, Object... args) {
        if (Logger.DEBUG_ENABLED) {
            final String log = String.format(message, args);
            Log.i(tag, log);
        }

    }

    public static void logVerbose(final String tag, final String message) {
        if (Logger.DEBUG_ENABLED) {
            Log.v(tag, message);
        }
    }

    public static void logError(final String tag, final String message) {
        if (Logger.DEBUG_ENABLED) {
            Log.e(tag, message);
        }
    }

    public static void logWarn(final String tag, final String message) {
        if (Logger.DEBUG_ENABLED) {
            Log.w(tag, message);
        }
    }

    /**
     * Fixed tag used by logWarning.
     */
    public static final String FAIL_TAG = "INAVI_FAIL";

    /**
     * 고정 태그(FAIL_TAG)로 경고 log 출력
     *
     * @param message
     */
    public static void logWarning(final String message) {
        if (Logger.DEBUG_ENABLED) {
            Log.w(FAIL_TAG, message);
        }
    }

    /**
     * A null exception logs nothing, not even the message.
     */
    public static void logException(final String tag, final String message, final Exception e) {
        if (Logger.DEBUG_ENABLED) {
            if (e == null)
                return;

            final String exception = Log.getStackTraceString(e);
            if (exception == null)
                return;
            Log.i(tag, message);
            // The trace is split on the platform line separator, and only lines containing
            // "pritabex", "air." or "tw." are logged. Frames from other packages are dropped.
            final String row = System.getProperty("line.separator");
            final String[] split = exception.split(row);

            for (final String temp : split) {
                if (temp.contains("pritabex") || temp.contains("air.") || temp.contains("tw.")) {
                    Log.i(tag, temp);
                }
            }
        }
    }
}
