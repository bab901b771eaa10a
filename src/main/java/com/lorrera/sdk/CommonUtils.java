package com.lorrera.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.SpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Device and app details the SDK puts into its ad pages.
 */
public class CommonUtils {

    private static volatile boolean isAdidRequested = false;

    /**
     * The app's version name, or "" when the package cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogPrint.e("getAppVersion : " + e.getMessage());
            return "";
        }
    }

    /**
     * The advertising id, stored under "Key.ADID" where the API requests read it. The lookup
     * blocks, so the first call starts it on its own thread and gives "" until the id has arrived.
     */
    public static String getAdid(Context context) {
        String adid = SpManager.getString(context, "Key.ADID");
        if (adid.isEmpty() && !isAdidRequested) {
            isAdidRequested = true;
            final Context appContext = context.getApplicationContext();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
                        if (info != null && info.getId() != null) {
                            SpManager.setString(appContext, "Key.ADID", info.getId());
                        }
                    } catch (Exception e) {
                        isAdidRequested = false;
                        LogPrint.e("getAdid : " + e.getMessage());
                    }
                }
            }).start();
        }
        return adid;
    }

    /**
     * The headers every SDK API request carries: the device's user agent.
     */
    public static Map<String, String> setAGHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        String userAgent = System.getProperty("http.agent");
        if (userAgent != null) {
            headers.put("User-Agent", userAgent);
        }
        return headers;
    }
}
