/*
 * Keeps developer options as static fields shared across the process; loadFlags fills the two
 * boolean switches from SharedPreferences under the two key constants, and until it runs both stay
 * false.
 */
package com.melvotor.kt.userpoint;

import android.content.SharedPreferences;

public class DeveloperSettings {
    public static final String USE_TEMP_TB_KEY = "log_other_developer_use_temptb";

    public static final String CONNECT_DIRECT_PB_KEY = "log_other_developer_connect_direct_pb";

    public static final int DEVELOPER_REQUEST_CODE = 10001;

    public static String developerLabel = null;

    public static String developerTag = null;

    public static String developerNote = null;

    public static int developerIndex = -1;

    public static String developerPath = null;

    public static boolean useTempTb = false;

    public static boolean connectDirectPb = false;

    /**
     * A key missing from the preferences reads as false, so reloading also clears a flag whose key
     * was removed.
     */
    public static void loadFlags(SharedPreferences preferences) {
        useTempTb = preferences.getBoolean(USE_TEMP_TB_KEY, false);
        connectDirectPb = preferences.getBoolean(CONNECT_DIRECT_PB_KEY, false);
    }
}
