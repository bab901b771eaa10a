/*
 * Logs a message followed by an exception's stack trace.
 */
package com.fenravan.sdk.ads;

public final class ErrorReporter {
    public static void logError(String msg, Exception ex) {
        StringBuilder sb = new StringBuilder(msg);
        StackTraceLogger.logException(ex, sb);
    }
}
