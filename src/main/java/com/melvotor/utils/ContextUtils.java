/*
 * Reports whether a context can no longer be used: null counts as finished, an Activity counts
 * when it is destroyed or finishing, and any other context never counts.
 */
package com.melvotor.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import org.jetbrains.annotations.Nullable;

public final class ContextUtils {
    public static final boolean isContextFinished(@Nullable Context context) {
        if (context == null) {
            return true;
        } else if (!(context instanceof Application) && context instanceof Activity) {
            return ((Activity)context).isDestroyed() | ((Activity)context).isFinishing();
        } else {
            return false;
        }
    }
}
