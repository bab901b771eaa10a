package com.lorrera.sdk.models;

import org.json.JSONObject;

/**
 * Holds an ad request's answer as the JSON object it came in.
 */
public class AdDataResponseModel {
    public final JSONObject json;

    public AdDataResponseModel(JSONObject json) {
        this.json = json;
    }
}
