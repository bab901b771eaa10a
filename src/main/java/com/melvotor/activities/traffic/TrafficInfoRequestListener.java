/*
 * Network callback for the road event request that carries whether the map root or the favorites
 * should follow. Success runs RoadEventParser on the UI thread, which reads loadMapRoot; failure
 * hides progress and posts TrafficInfoErrorToast.
 */
package com.melvotor.activities.traffic;

import com.melvotor.network.module.RequestProcessListener;

public class TrafficInfoRequestListener extends RequestProcessListener<String> {
    public final TrafficInfoListActivity activity;
    public final boolean loadMapRoot;

    public TrafficInfoRequestListener(TrafficInfoListActivity activity, boolean loadMapRoot) {
        this.activity = activity;
        this.loadMapRoot = loadMapRoot;
    }

    @Override
    public void successCommand(String result) {
        activity.runOnUiThread(new RoadEventParser(this, result));
    }

    @Override
    public void failedCommand(final int code, String result) {
        activity.hideProgress3();
        activity.runOnUiThread(new TrafficInfoErrorToast(this, code));
    }
}
