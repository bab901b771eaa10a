package com.lorrera.sdk.models.freepass;

import org.json.JSONObject;

/**
 * Holds the free-pass frame answer as the JSON object it came in.
 */
public class MWFreePassFrameResponseModel {
    public final JSONObject json;

    public MWFreePassFrameResponseModel(JSONObject json) {
        this.json = json;
    }
}
