/*
 * Fetches a configuration reply and hands it to the caller as an MWCurrentTimeResponseModel. The
 * request sets no parameter map, so the base class adds no SDK metadata fields to it. request
 * builds the request, and execute records the callback and starts an asynchronous GET.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.VastParser.adsplay.VastLog;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;
import com.lorrera.sdk.models.MWCurrentTimeResponseModel;

import java.io.IOException;

import org.json.JSONObject;

public class MWRequestGetCurrentTime extends MWBaseApiRequest implements LorreRaApiRequest {

    public MWRequestGetCurrentTime(Context context) {
        // This uses the same melvotor.server property as the other requests, so setting it
        // redirects this call to the same host as them, with this path appended.
        super(System.getProperty("melvotor.server", "https://aggr.mobwithad.com") + "/sdk/v1/configInfo/whowho");
        this.context = context;
        logName = "MWRequestGetCurrentTime";
    }

    public static void request(Context context,
                               LorreRaApiResponseCallback<MWCurrentTimeResponseModel> responseCallback) {
        new MWRequestGetCurrentTime( context ).execute(new LorreRaApiCallback() {
            @Override
            public void onSuccess(String response) {
                if (responseCallback == null) return;
                VastLog.log("[CurrentTime][Data] ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    responseCallback.onSuccess(new MWCurrentTimeResponseModel(jsonObject));
                } catch (Exception e) {
                    responseCallback.onSuccess(null);
                }
            }

            // Transport errors and non-2xx replies both arrive here as an IOException from the
            // base class.
            @Override
            public void onFailure(IOException e) {
                if (responseCallback != null) {
                    responseCallback.onFailure(e);
                }
            }
        });
    }

    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;
        this.fetch(HttpMethod.GET);
    }
}
