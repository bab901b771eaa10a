/*
 * Appends an exception's stack trace to the caller's builder, which it changes, then logs the
 * whole text at trace level.
 */
package com.fenravan.sdk.ads;

import android.util.Log;

import com.velviria.common.Logger;

public abstract class StackTraceLogger {

    public static void logException(Exception ex, StringBuilder msg) {
        msg.append(Log.getStackTraceString(ex));
        Logger.trace(msg.toString());
    }
}
