package com.eltetec.offerwall.contact;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records the offerwall visit with the server before offers load; the callback says whether the
 * server took it.
 */
public class TrackPoint {

    public void request(Context context, UserInfo userInfo, OfferwallCallback callback) {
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
