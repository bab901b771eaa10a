/*
 * Requests a JSON ad for an exchange, zone and unit and delivers it as an AdDataResponseModel. The
 * constructor puts several values into the parameter map: the identifiers, the tracker and
 * tracking flags, the advertising ID read through SpManager, and any non-empty category codes.
 * execute then starts a GET through the base class, which adds SDK and device fields before
 * sending. Parsing happens in the anonymous callback: a bad body becomes a null model on success,
 * while transport and HTTP errors go to onFailure.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.VastParser.adsplay.VastLog;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.SpManager;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;
import com.lorrera.sdk.models.AdDataResponseModel;
import com.lorrera.sdk.models.LorreraAdCategoryModel;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class MWRequestJsonAd extends MWBaseApiRequest implements LorreRaApiRequest {

    public MWRequestJsonAd(Context context, 
                    String  exId,
                    String  zone,
                    String  unitId,
                    String  includeTrackers,
                    String  userAdTrackingYn,
                    LorreraAdCategoryModel categoryModel) {
        super(System.getProperty("melvotor.server", "https://exgw.mobwithad.com") + "/v2/dsp/advert");

        this.context = context;
        params = new HashMap<>();
        params.put("exId", exId);
        params.put("zone", zone);
        params.put("unitId", unitId);
        // The advertising ID is read through SpManager under the key Key.ADID when the request is
        // built, not when it is sent.
        params.put("adid", SpManager.getString(context, "Key.ADID"));
        params.put("includeTrackers", includeTrackers);
        params.put("userAdTrackingYn", userAdTrackingYn);

        // Category codes are optional. A null model adds none, and each code is added only when it
        // is non-empty, so blank codes are left out of the request. The mapping is not positional:
        // mcCode goes to cate4, while the first, second and third categories go to cate1, cate2
        // and cate3.
        if (categoryModel != null) {
            if (!categoryModel.mcCode.isEmpty())
                params.put("cate4", categoryModel.mcCode);
            if (!categoryModel.categoryFirst.isEmpty())
                params.put("cate1", categoryModel.categoryFirst);
            if (!categoryModel.categorySecond.isEmpty())
                params.put("cate2", categoryModel.categorySecond);
            if (!categoryModel.categoryThird.isEmpty())
                params.put("cate3", categoryModel.categoryThird);
        }

        logName = "RequestJsonAd";
    }

    public static void request(Context context,
                               String   exId,
                               String   zone,
                               String   unitId,
                               String   includeTrackers,
                               String   trackingYn,
                               LorreraAdCategoryModel categoryModel,
                               LorreRaApiResponseCallback<AdDataResponseModel> responseCallback) {
        new MWRequestJsonAd( context,
                              exId,
                              zone,
                              unitId,
                              includeTrackers,
                              trackingYn,
                              categoryModel ).execute(new LorreRaApiCallback() {
            @Override
            public void onSuccess(String response) {
                if (responseCallback == null) return;

                VastLog.log("[JsonAdapter][Ad Data] ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    responseCallback.onSuccess(new AdDataResponseModel(jsonObject));
                } catch (Exception e) {
                    // A parse failure is passed on as onSuccess(null) and only logged, whereas the
                    // frame-banner request reports the same case through onFailure.
                    responseCallback.onSuccess(null);
                    LogPrint.d("Exception : " + e.getMessage());
                }
            }

            @Override
            public void onFailure(IOException e) {
                // The failure is logged even when there is no response callback to receive it.
                LogPrint.d("onFailure : " + e.getMessage());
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
