package com.lorrera.sdk.models.mobvideo;

import org.json.JSONObject;

/**
 * Holds the mixer video list answer as the JSON object it came in.
 */
public class MixerVideoListResponseModel {
    public final JSONObject json;

    public MixerVideoListResponseModel(JSONObject json) {
        this.json = json;
    }
}
