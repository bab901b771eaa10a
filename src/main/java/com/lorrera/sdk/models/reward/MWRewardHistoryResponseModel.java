package com.lorrera.sdk.models.reward;

import org.json.JSONObject;

/**
 * Holds the reward history answer as the JSON object it came in.
 */
public class MWRewardHistoryResponseModel {
    public final JSONObject json;

    public MWRewardHistoryResponseModel(JSONObject json) {
        this.json = json;
    }
}
