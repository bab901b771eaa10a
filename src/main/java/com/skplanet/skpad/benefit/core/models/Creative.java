package com.skplanet.skpad.benefit.core.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What an ad shows. The kinds (html, image, VAST or direct video, SDK banner...) are subclasses;
 * every kind has a title, a call to action and the url a click opens.
 */
public abstract class Creative implements Serializable {

    public enum Type {
        @SerializedName("HTML")
        HTML,
        @SerializedName("IMAGE")
        IMAGE,
        @SerializedName("VAST")
        VAST,
        @SerializedName("VIDEO")
        VIDEO
    }

    @SerializedName("type")
    protected Type type;
    @SerializedName("title")
    protected String title;
    @SerializedName("call_to_action")
    protected String callToAction;
    @SerializedName("click_url")
    protected String clickUrl;
    @SerializedName("pb_url")
    protected String pbUrl;

    @Nullable
    public Type getType() {
        return type;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getCallToAction() {
        return callToAction;
    }

    @Nullable
    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * The postback url the reward of an action campaign is reported to.
     */
    @Nullable
    public String getPbUrl() {
        return pbUrl;
    }
}
