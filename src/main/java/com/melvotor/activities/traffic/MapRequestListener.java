/*
 * Network callback for a map-list request that keeps the requested code and title so MapParser can
 * decide where the results go. Success hands the raw body to MapParser on the UI thread; failure
 * hides progress and posts MapFailToast.
 */
package com.melvotor.activities.traffic;

import com.melvotor.network.module.RequestProcessListener;

public class MapRequestListener extends RequestProcessListener<String> {
    public final TrafficInfoListActivity activity;
    public final String code;
    public final String title;

    public MapRequestListener(TrafficInfoListActivity activity, String code, String title) {
        this.activity = activity;
        this.code = code;
        this.title = title;
    }

    @Override
    public void successCommand(String result) {
        activity.runOnUiThread(new MapParser(this, result));
    }

    @Override
    public void failedCommand(final int code, String result) {
        activity.hideProgress3();
        activity.runOnUiThread(new MapFailToast(this, code));
    }
}
