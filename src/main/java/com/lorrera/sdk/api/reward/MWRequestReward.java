/*
 * Reports an earned reward to the server as a PUT with a JSON body and parses the reply into an
 * `MWRewardResponseModel`. The constructor collects the caller's values, the advertising ID stored
 * in `SpManager` under "Key.ADID" and a fixed OS type into `params`. `requestWith()` builds and
 * runs the request and adapts the raw string callback into a typed one. `execute()` stores the
 * callback and then fetches using the `PUT_JSON` method.
 */
package com.lorrera.sdk.api.reward;

import android.content.Context;

import com.lorrera.manager.SpManager;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;
import com.lorrera.sdk.models.reward.MWRewardResponseModel;

import java.io.IOException;
import java.util.HashMap;

import javax.annotation.Nonnull;

import org.json.JSONObject;

public class MWRequestReward extends MWBaseApiRequest implements LorreRaApiRequest {

    public MWRequestReward(Context context, String mediaId, String zone, String userDi, String rewardPoint, String clickDttm, String rewardSeq, String zoneName) {
        // This default host differs from the one used by the other requests here; the
        // "melvotor.server" property overrides all of them the same way.
        super(System.getProperty("melvotor.server", "https://aggr.mobwithad.com") + "/v1/reward");

        this.context = context;

        // The advertising ID is read from shared storage at construction time, so a value saved
        // later does not reach a request that has already been built.
        String advertId = SpManager.getString(context, "Key.ADID");

        params = new HashMap<>();
        params.put("mediaId", mediaId);
        params.put("zone", zone);
        params.put("zoneName", zoneName);
        params.put("userDi", userDi);
        params.put("rewardSeq", rewardSeq);
        // "03" is sent as the OS type on every reward request, and the history request sends the
        // same value.
        params.put("osType", "03");
        params.put("advertId", advertId);
        params.put("rewardPoint", rewardPoint);
        params.put("clickDttm", clickDttm);

        this.logName = "RequestReward";
    }

    public static void requestWith(Context context, String mediaId, String zone, String userDi, String rewardPoint, String clickDttm, String rewardSeq, String zoneName, final @Nonnull LorreRaApiResponseCallback<MWRewardResponseModel> responseCallback) {

        new MWRequestReward(context, mediaId, zone, userDi, rewardPoint, clickDttm, rewardSeq, zoneName)
                .execute(new LorreRaApiCallback() {
                    @Override
                    public void onFailure(IOException e) {
                        responseCallback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(String responseString) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            MWRewardResponseModel model = new MWRewardResponseModel(jsonObject);

                            // The caller's `onSuccess` runs inside the try, so an exception it
                            // throws is caught and reported again through `onFailure`; the caller
                            // may then see both callbacks for one response.
                            responseCallback.onSuccess(model);

                        } catch (Exception e) {
                            // As in the free-pass frame request, a body that fails JSON or model
                            // parsing goes to onFailure, not to onSuccess with null.
                            responseCallback.onFailure(e);
                        }
                    }
                });
    }


    @Override
    public void execute(LorreRaApiCallback callback) {

        this.callback = callback;

        fetch(HttpMethod.PUT_JSON);
    }
}
