/*
 * Requests in-banner video ads of a given width and height and returns them as a
 * MixerVideoListResponseModel. Besides the caller's slot number and size, the constructor fixes
 * the carrier, start delay and return type and adds the stored advertising ID. execute sends the
 * request as a GET through the base class, and the callback parses the reply as a JSON object.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.VastParser.adsplay.VastLog;
import com.lorrera.manager.SpManager;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;
import com.lorrera.sdk.models.mobvideo.MixerVideoListResponseModel;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class MWRequestMixerVideo extends MWBaseApiRequest implements LorreRaApiRequest {

    public MWRequestMixerVideo(Context context,
                                    String   sspNo,
                                    String   w,
                                    String   h) {
        super(System.getProperty("melvotor.server", "https://mixer.fennera.net") + "/inBannerVideo");
        this.context = context;
        params = new HashMap<>();
        params.put("sspNo", sspNo);
        params.put("w", w);
        params.put("h", h);
        // The stored advertising ID goes out under the name ifa here, whereas the JSON ad request
        // sends the same stored value as adid.
        params.put("ifa", SpManager.getString(context, "Key.ADID"));
        // Carrier, start delay and return type are the same for every request. The callback parses
        // the body as a JSON object, so any change to returnType must be matched there.
        params.put("carrier", "SKT");
        params.put("startDelay", "PRE");
        params.put("returnType", "json");

        logName = "MWRequestMixerVideo";
    }

    public static void request(Context context,
                               String   sspNo,
                               String   w,
                               String   h,
                               LorreRaApiResponseCallback<MixerVideoListResponseModel> responseCallback) {
        new MWRequestMixerVideo( context,
                sspNo,
                w,
                h ).execute(new LorreRaApiCallback() {
            @Override
            public void onSuccess(String response) {
                if (responseCallback == null) return;
                VastLog.log("[MWRequestMixerVideo][Ad Data] ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    responseCallback.onSuccess(new MixerVideoListResponseModel(jsonObject));
                } catch (Exception e) {
                    // Invalid JSON or a model-building error is delivered as a null model through
                    // onSuccess.
                    responseCallback.onSuccess(null);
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
