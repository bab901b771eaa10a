package com.skplanet.skpad.benefit.core.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One event of a campaign, such as the landing, with the reward it pays.
 */
public class Event implements Serializable {

    public enum Type {
        @SerializedName("landing")
        LANDING
    }

    @SerializedName("type")
    private Type type;
    @SerializedName("reward")
    private Reward reward;
    @SerializedName("tracking_urls")
    private String[] trackingUrls;

    @Nullable
    public Type getType() {
        return type;
    }

    @Nullable
    public Reward getReward() {
        return reward;
    }

    /**
     * The URLs to call when the event happens; empty when the server sent none.
     */
    public String[] getTrackingUrls() {
        return trackingUrls != null ? trackingUrls : new String[0];
    }
}
