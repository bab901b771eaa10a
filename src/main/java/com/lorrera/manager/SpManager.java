/*
 * Reads and writes strings in one private preferences file shared by the whole app.
 */
package com.lorrera.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored values (the advertising id under "Key.ADID"), in its own preferences file.
 */
public final class SpManager {

    public static final String PREFERENCES_NAME = "lorrera_sdk";

    private static SharedPreferences getPreferences(Context context) {
        // The application context is used, so any context passed in reaches the same file.
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        // apply saves to disk in the background, and later reads see the value at once.
        getPreferences(context).edit().putString(key, value).apply();
    }
}
