/*
 * Builds and sends a GET request for frame-banner ad data and turns the JSON reply into an
 * AdDataResponseModel for the caller. The static requestWith creates the request from its three
 * identifiers. execute stores the raw-string callback before the base class fetch sends the
 * request. The anonymous callback then parses the body and forwards either a model or the
 * exception to the typed response callback.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.VastParser.adsplay.VastLog;
import com.lorrera.manager.LogPrint;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;
import com.lorrera.sdk.models.AdDataResponseModel;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class MWRequestFrameAd extends MWBaseApiRequest implements LorreRaApiRequest {

    public MWRequestFrameAd(Context context, String exId, String zone, String unitId) {
        super(System.getProperty("melvotor.server", "https://exgw.mobwithad.com") + "/v1/dsp/frame-banner");
        this.context = context;
        params = new HashMap<>();
        params.put("exId", exId);
        params.put("zone", zone);
        params.put("unitId", unitId);

        logName = "RequestFrameAd";
    }

    public static void requestWith(Context context,
                                   String  exId,
                                   String  zone,
                                   String  unitId,
                                   LorreRaApiResponseCallback<AdDataResponseModel> responseCallback) {
        new MWRequestFrameAd( context,
                              exId,
                              zone,
                              unitId).execute(new LorreRaApiCallback() {
            @Override
            public void onSuccess(String response) {
                // Without a response callback the body is neither logged nor parsed.
                if (responseCallback == null) return;
                VastLog.log("[MWRequestFrameAd][Ad Data] ", response);
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    responseCallback.onSuccess(new AdDataResponseModel(jsonObject));
                } catch (Exception e) {
                    responseCallback.onFailure(e);
                    LogPrint.d("Exception : " + e.getMessage());

                }
            }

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
