/*
 * Sends a GET request for a free-pass banner frame and turns the JSON reply into an
 * `MWFreePassFrameResponseModel` for the caller. The constructor fixes the endpoint URL and the
 * two query values, zone and frame type. `request()` builds an instance, runs it and turns the raw
 * string callback into a typed one. `execute()` stores the callback and then starts the fetch.
 */
package com.lorrera.sdk.api.freepass;

import android.content.Context;

import com.lorrera.VastParser.adsplay.VastLog;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;
import com.lorrera.sdk.models.freepass.MWFreePassFrameResponseModel;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class MWRequestFreepassFrame extends MWBaseApiRequest implements LorreRaApiRequest {

    public MWRequestFreepassFrame(Context context, String zoneId) {
        // The host comes from the "melvotor.server" system property when it is set, otherwise from
        // the default given here.
        super(System.getProperty("melvotor.server", "https://www.mobwithad.com") + "/api/v2/banner/sdk/frame");
        this.context = context;
        this.params = new HashMap<>();

        this.params.put("zone", zoneId);
        this.params.put("adFrameType", "02");
        this.logName = "MWRequestFreepassFrame";
    }

    public static void request(final Context context, final String zoneId, final LorreRaApiResponseCallback<MWFreePassFrameResponseModel> responseCallback) {

        new MWRequestFreepassFrame(context, zoneId).execute(new LorreRaApiCallback() {
            @Override
            public void onSuccess(String response) {

                // With no callback, the response is neither logged nor parsed.
                if (responseCallback == null) return;

                VastLog.log("[CurrentTime][Data] ", response);

                MWFreePassFrameResponseModel model;
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    model = new MWFreePassFrameResponseModel(jsonObject);

                } catch (Exception e) {
                    // A body that is not valid JSON or fails model parsing is reported
                    // through onFailure.
                    responseCallback.onFailure(new IOException(e));
                    return;
                }

                // `onSuccess` runs outside the try, so an exception thrown by the caller's handler
                // is not turned into `onFailure`.
                responseCallback.onSuccess(model);
            }

            @Override
            public void onFailure(IOException exception) {
                // A null callback means transport failures are dropped without notice.
                if (responseCallback != null) {
                    responseCallback.onFailure(exception);
                }
            }
        });
    }


    @Override
    public void execute(LorreRaApiCallback callback) {

        // The callback is stored before `fetch` starts so that it is already in place while the
        // request runs.
        this.callback = callback;

        fetch(HttpMethod.GET);
    }
}
