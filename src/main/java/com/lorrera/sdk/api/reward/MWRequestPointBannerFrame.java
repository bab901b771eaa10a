/*
 * Fetches the simple reward frame for one media ID with a GET request and hands the response body
 * to the caller as a raw string, without parsing it. The media ID is part of the URL path and no
 * query values are set. `requestWith()` builds an instance and passes both outcomes straight
 * through. `execute()` stores the callback before starting the fetch.
 */
package com.lorrera.sdk.api.reward;

import android.content.Context;

import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;

import java.io.IOException;

import javax.annotation.Nonnull;

public class MWRequestPointBannerFrame extends MWBaseApiRequest implements LorreRaApiRequest {


    public MWRequestPointBannerFrame(Context context, String mediaId) {
        super(System.getProperty("melvotor.server", "https://www.mobwithad.com") + "/api/banner/app/vp/v1/" + mediaId + "/simpleRewardFrame");

        this.context = context;
        this.logName = "MWRequestPointBannerFrame";
    }

    public static void requestWith(final Context context, final String mediaId, final @Nonnull LorreRaApiResponseCallback<String> responseCallback) {

        new MWRequestPointBannerFrame(context, mediaId)
                .execute(new LorreRaApiCallback() {
                    @Override
                    public void onSuccess(String responseString) {

                        responseCallback.onSuccess(responseString);
                    }

                    @Override
                    public void onFailure(IOException e) {
                        responseCallback.onFailure(e);
                    }
                });
    }

    @Override
    public void execute(LorreRaApiCallback callback) {

        this.callback = callback;

        fetch(MWBaseApiRequest.HttpMethod.GET);
    }
}
