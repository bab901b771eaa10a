package com.skplanet.skpad.benefit.core.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The reward an event of a campaign pays, and whether the user already got it.
 */
public class Reward implements Serializable {

    @SerializedName("amount")
    private int receivableAmount;
    @SerializedName("rewarded")
    private boolean rewarded;

    public int getReceivableAmount() {
        return receivableAmount;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public void markAsRewarded() {
        this.rewarded = true;
    }
}
