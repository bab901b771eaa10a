package com.lorrera.sdk.models;

import org.json.JSONObject;

/**
 * Holds the reload-interval config answer as the JSON object it came in.
 */
public class LorreraConfigResponseModel {
    public final JSONObject json;

    public LorreraConfigResponseModel(JSONObject json) {
        this.json = json;
    }
}
