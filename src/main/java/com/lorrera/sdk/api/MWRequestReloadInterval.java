/*
 * Fetches SDK configuration for the given zone IDs and passes it on as a
 * LorreraConfigResponseModel. Unlike the sibling requests, the response callback is marked
 * @Nonnull and is called without a null check. A body that cannot be parsed is reported through
 * onFailure rather than as a null model.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;
import com.lorrera.sdk.models.LorreraConfigResponseModel;

import java.io.IOException;
import java.util.HashMap;

import javax.annotation.Nonnull;

import org.json.JSONObject;

public class MWRequestReloadInterval extends MWBaseApiRequest implements LorreRaApiRequest {

    public MWRequestReloadInterval(Context context, String zoneIds) {
        super(System.getProperty("melvotor.server", "https://sele.mobwithad.com") + "/v1/sdk/configInfo");
        this.context = context;
        params = new HashMap<>();
        // All zone IDs travel as the single zoneIds string the caller supplies, unchanged.
        params.put("zoneIds", zoneIds);
        logName = "ReqeustReloadInterval";

    }

    public static void requestWith(Context context,
                                   String zoneIds,
                                   @Nonnull LorreRaApiResponseCallback<LorreraConfigResponseModel> ResponseCallback) {
        new MWRequestReloadInterval( context,
                                     zoneIds ).execute(new LorreRaApiCallback() {

            @Override
            public void onFailure(IOException e) {
                ResponseCallback.onFailure(e);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    LorreraConfigResponseModel responseModel = new LorreraConfigResponseModel(jsonObject);
                    ResponseCallback.onSuccess(responseModel);
                } catch (Exception e) {
                    ResponseCallback.onFailure(e);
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
