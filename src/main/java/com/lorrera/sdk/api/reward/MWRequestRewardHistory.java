/*
 * Fetches the reward history for one media ID with a GET request and parses the reply into an
 * `MWRewardHistoryResponseModel`. The media ID goes into the URL path. The OS type, user value,
 * stored advertising ID and slot are sent as parameters. `requestWith()` builds and runs the
 * request and passes failures on unchanged.
 */
package com.lorrera.sdk.api.reward;

import android.content.Context;

import com.lorrera.manager.SpManager;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;
import com.lorrera.sdk.models.reward.MWRewardHistoryResponseModel;

import java.io.IOException;
import java.util.HashMap;

import javax.annotation.Nonnull;

import org.json.JSONObject;

public class MWRequestRewardHistory extends MWBaseApiRequest implements LorreRaApiRequest {

    public MWRequestRewardHistory(Context context, String mediaId, String userDi, int slot) {
        // The media ID is appended to the path as given; for example, "m1" gives
        // ".../v1/reward/history/m1".
        super(System.getProperty("melvotor.server", "https://www.mobwithad.com") + "/v1/reward/history/" + mediaId);

        this.context = context;

        // Read from shared storage under the same key as the reward request, so both requests send
        // the same advertising ID.
        String advertId = SpManager.getString(context, "Key.ADID");

        params = new HashMap<>();
        params.put("osType", "03");
        params.put("userDi", userDi);
        params.put("advertId", advertId);
        // a negative slot is sent as an empty value
        params.put("slot", slot >= 0 ? String.valueOf(slot) : "");

        this.logName = "MWRequestRewardHistory";
    }

    public static void requestWith(final Context context, String mediaId, String userDi, int slot, final @Nonnull LorreRaApiResponseCallback<MWRewardHistoryResponseModel> responseCallback) {

        new MWRequestRewardHistory(context, mediaId, userDi, slot)
                .execute(new LorreRaApiCallback() {
                    @Override
                    public void onFailure(IOException e) {
                        responseCallback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(String responseString) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseString);

                            MWRewardHistoryResponseModel model = new MWRewardHistoryResponseModel(jsonObject);

                            // The call sits inside the try block, so an exception thrown by the
                            // caller's handler also ends up in `onFailure`.
                            responseCallback.onSuccess(model);
                        } catch (Exception e) {
                            responseCallback.onFailure(e);
                        }
                    }
                });
    }


    @Override
    public void execute(LorreRaApiCallback callback) {

        this.callback = callback;

        fetch(HttpMethod.GET);
    }
}
