package com.pritabex.melvotor;

import android.text.TextUtils;

import com.melvotor.utils.PreferenceManager2;

/**
 * The device id the saved-place store is opened with: a random string of letters and digits made
 * the first time it is asked for and kept in the preferences, so every later start opens the store
 * with the same id.
 */
public class RandomStringUtil {

    private static final String KEY_DEVICE_ID = "keyDeviceId";
    private static final int DEVICE_ID_LENGTH = 64;

    public static String getDeviceId() {
        String deviceId = PreferenceManager2.getInstance().getString(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = air_util.generateRandomString(DEVICE_ID_LENGTH);
            PreferenceManager2.getInstance().putString(KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }
}
