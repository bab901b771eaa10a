/*
 * Network callback for the per-road CCTV search, keeping the road id and name for the follow-up
 * detail request. Success runs RoadCctvParser on the UI thread; failure hides progress and posts
 * RoadCctvFailToast with the code.
 */
package com.melvotor.activities.traffic;

import com.melvotor.network.module.RequestProcessListener;

public class RoadCctvRequestListener extends RequestProcessListener<String> {
    public final TrafficInfoListActivity activity;
    public final String roadId;
    public final String roadName;

    public RoadCctvRequestListener(TrafficInfoListActivity activity, String roadId, String roadName) {
        this.activity = activity;
        this.roadId = roadId;
        this.roadName = roadName;
    }

    @Override
    public void successCommand(String result) {
        activity.runOnUiThread(new RoadCctvParser(this, result));
    }

    @Override
    public void failedCommand(final int code, String result) {
        activity.hideProgress3();
        activity.runOnUiThread(new RoadCctvFailToast(this, code));
    }
}
