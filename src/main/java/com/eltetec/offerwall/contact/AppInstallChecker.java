package com.eltetec.offerwall.contact;

import android.content.Context;
import android.text.TextUtils;

/**
 * Tells whether the offerwall is installed in the host app with the given offerwall app id: the
 * app id the host set the offerwall up with is kept in the offerwall preferences.
 */
public class AppInstallChecker {

    public static boolean isInstalled(Context context, String appId) {
        String installedAppId = OfferwallPreferences.getInstance().getPubKey(context);
        return !TextUtils.isEmpty(installedAppId) && installedAppId.equals(appId);
    }
}
