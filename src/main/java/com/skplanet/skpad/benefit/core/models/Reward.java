package com.skplanet.skpad.benefit.core.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

/**
 * The reward an event of a campaign pays, and whether the user already got it.
 */
public class Reward implements Serializable {

    @SerializedName("amount")
    private int receivableAmount;
    @SerializedName("rewarded")
    private boolean rewarded;
    @SerializedName("status_check_url")
    private String statusCheckUrl;
    @SerializedName("extra")
    private Map<String, Object> extra;

    public int getReceivableAmount() {
        return receivableAmount;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public void markAsRewarded() {
        this.rewarded = true;
    }

    public String getStatusCheckUrl() {
        return statusCheckUrl;
    }

    /**
     * The reward's extra values (for a landing reward, "minimum_stay_duration" in seconds); empty
     * when the server sent none.
     */
    public Map<String, Object> getExtra() {
        return extra != null ? extra : Collections.<String, Object>emptyMap();
    }
}
