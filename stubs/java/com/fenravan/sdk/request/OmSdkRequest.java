package com.fenravan.sdk.request;

import android.content.Context;
import android.os.Message;

/**
 * Stand-in for the ad network's Open Measurement request (the bundled SDK asks its ad server for
 * the OM verification resources; that server cannot be had): it gets no answer, so the session
 * reports failure (what 1) and opens no measurement.
 */
public final class OmSdkRequest extends SdkRequest {
    public final Context context;
    public final Message message;

    public OmSdkRequest(Context context, Message message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public int run() {
        response = null;
        return 0;
    }
}
