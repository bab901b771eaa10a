/*
 * Decides whether video ads may be shown by checking three things in order: the ExoPlayer library
 * is on the classpath, the Android level is at least 19, and no video out-of-memory error has been
 * recorded for the current app version. The ExoPlayer version is found by reflection and logged
 * next to the required one, but the two are never compared.
 */
package com.skplanet.skpad.benefit.presentation.common;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import com.skplanet.skpad.benefit.SKPAdBenefitBase;

import java.lang.reflect.Field;

public class CompatibilityChecker {

    private final static String TAG = "CompatibilityChecker";

    protected final static String REQUIRED_EXOPLAYER_VERSION = "2.14.2";

    public boolean isVideoAvailable() {
        return isVideoAvailable(Build.VERSION.SDK_INT);
    }

    @SuppressLint("AndroidLogIssue")
    public boolean isVideoAvailable(int sdk_int) {

        // Falls back to the required version when the class exists but has no VERSION field.
        String versionStr = REQUIRED_EXOPLAYER_VERSION;

        try {
            Class c = Class.forName("com.google.android.exoplayer2.ExoPlayerLibraryInfo");
            Field[] fields = c.getDeclaredFields();

            for (int i = 0; i < fields.length; ++i) {
                if ("VERSION".equals(fields[i].getName())) {
                    versionStr = fields[i].get(null).toString();
                    break;
                }
            }
        }
        catch (Throwable t) {
            Log.w(TAG, "Cannot support video ad: Cannot find the Exoplayer");
            return false;
        }

        Log.w(TAG, "integratedExoVersion :" + versionStr);
        return isVideoSupported(sdk_int, REQUIRED_EXOPLAYER_VERSION, versionStr);
    }

    /**
     * Level 19 is KITKAT, as the log text states. The two version arguments are only logged and do
     * not affect the result.
     */
    public boolean isVideoSupported(int sdkVersion, String requiredExoVersion, String integratedExoVersion) {
        if (sdkVersion < 19) {
            Log.w(TAG, "Cannot support video ad: Android version is too low (KITKAT or higher required)");
            return false;
        }

        if (SKPAdBenefitBase.getInstance().getCore().getVersionContext().isVideoOomOccurred()) {
            Log.w(TAG, "Cannot support video ad: There has been an OOM in the current version of App.");
            return false;
        }

        Log.w(TAG, "expectedExoVersion:" + requiredExoVersion);
        Log.w(TAG, "integratedExoVersion:" + integratedExoVersion);

        return true;
    }
}
