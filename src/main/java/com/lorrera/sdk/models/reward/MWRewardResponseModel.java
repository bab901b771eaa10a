package com.lorrera.sdk.models.reward;

import org.json.JSONObject;

/**
 * Holds the reward request's answer as the JSON object it came in.
 */
public class MWRewardResponseModel {
    public final JSONObject json;

    public MWRewardResponseModel(JSONObject json) {
        this.json = json;
    }
}
