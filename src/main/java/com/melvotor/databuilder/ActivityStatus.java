/*
 * Tags an Intent with an integer extra and later tests for that extra, so a receiver can tell
 * whether markActive was applied to it.
 */
package com.melvotor.databuilder;

import android.content.Intent;

public class ActivityStatus {
    public static final String ACTIVITY_STATUS_KEY = "ACTIVITY_STATUS";
    public static final int STATUS_NONE = 0;
    public static final int STATUS_ACTIVE = 100;

    public static boolean isActive(Intent intent) {
        if (intent == null) {
            return false;
        }

        // When the extra is absent, -1 comes back; it matches neither constant, so an unmarked
        // intent reads as inactive.
        int status = intent.getIntExtra(ACTIVITY_STATUS_KEY, -1);

        return status == STATUS_ACTIVE;
    }

    public static Intent markActive(Intent intent) {
        intent.putExtra(ACTIVITY_STATUS_KEY, STATUS_ACTIVE);
        return intent;
    }
}
