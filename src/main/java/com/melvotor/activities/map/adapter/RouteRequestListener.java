/*
 * Receives the outcome of the report request sent by GuideLayer.onSearchOptionSelected and posts a
 * success or failure toast task to the main looper; the response body, error code and message are
 * not read.
 */
package com.melvotor.activities.map.adapter;

import android.os.Handler;
import android.os.Looper;

import com.melvotor.network.module.RequestProcessListener;

public class RouteRequestListener extends RequestProcessListener<String> {
    public final GuideLayer guideLayer;

    public RouteRequestListener(GuideLayer guideLayer) {
        this.guideLayer = guideLayer;
    }

    @Override
    public void successCommand(String response) {
        new Handler(Looper.getMainLooper()).post(new RouteSuccessTask(this));
    }

    @Override
    public void failedCommand(int code, String message) {
        new Handler(Looper.getMainLooper()).post(new RouteFailureTask(this));
    }
}
