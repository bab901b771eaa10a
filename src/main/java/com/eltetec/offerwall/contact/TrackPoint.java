package com.eltetec.offerwall.contact;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tab view's start thread: looks up the device's advertising ID (whether it may be used is kept
 * in the offerwall preferences, which decide if offers are listed), then records the offerwall visit
 * with the server before offers load; the callback says whether the server took it.
 */
public class TrackPoint {

    public void request(Context context, UserInfo userInfo, OfferwallCallback callback) {
        // The lookup blocks (Play services binds a service), so it runs off the main thread.
        new Thread(() -> {
            boolean advIdEnabled = false;
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                advIdEnabled = info.getId() != null && !info.isLimitAdTrackingEnabled();
            } catch (Exception e) {
                Logger.info("TrackPoint", "no advertising ID: " + e);
            }
            OfferwallPreferences.getInstance().setAdvIdEnabled(context, advIdEnabled);
            recordVisit(userInfo, callback);
        }).start();
    }

    private void recordVisit(UserInfo userInfo, OfferwallCallback callback) {
        String url = System.getProperty("melvotor.server", "https://sdkapi.offerwall.example") + "/new/track.pin";
        new HttpClient().request(url, userInfo.getRequestParams(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (new JSONObject(result).getInt("code") == 0) {
                        callback.onSuccess();
                        return;
                    }
                } catch (JSONException e) {
                    Logger.info("TrackPoint", "unreadable answer: " + result);
                }
                callback.onFailure();
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure();
            }
        });
    }
}
