package com.lorrera.sdk.models;

import org.json.JSONObject;

/**
 * Holds the config-info (current time) answer as the JSON object it came in.
 */
public class MWCurrentTimeResponseModel {
    public final JSONObject json;

    public MWCurrentTimeResponseModel(JSONObject json) {
        this.json = json;
    }
}
