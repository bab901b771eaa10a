/*
 * Turns an ad's raw click or postback URL into one ready to send by swapping fixed
 * double-underscore placeholders for device, session and campaign values. Callers chain the
 * setters in any order, which only store values, and then call build. build runs each value
 * through fill in a fixed order. fill URL-encodes the value as UTF-8 and replaces every occurrence
 * of its placeholder.
 */
package com.skplanet.skpad.benefit.core.ad;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Fills the placeholders of an ad's click or postback URL (reward, device, campaign extra and
 * payload, session, package) with this device's values; a placeholder without a value stays as it
 * is.
 */
public class ClickUrlBuilder {

    private final String rawUrl;
    private String campaignExtra;
    private String campaignPayload;
    private String vdid;
    private String deviceId;
    private String sessionId;
    private String packageName;
    /**
     * Boxed so that an unset reward (null) differs from 0; a reward of 0 is still filled in as
     * "0".
     */
    private Integer reward;

    public ClickUrlBuilder(@Nullable String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public ClickUrlBuilder campaignExtra(@Nullable String campaignExtra) {
        this.campaignExtra = campaignExtra;
        return this;
    }

    public ClickUrlBuilder campaignPayload(@Nullable String campaignPayload) {
        this.campaignPayload = campaignPayload;
        return this;
    }

    public ClickUrlBuilder vdid(@Nullable String vdid) {
        this.vdid = vdid;
        return this;
    }

    public ClickUrlBuilder deviceId(int deviceId) {
        // Stored as text, so 42 becomes "42"; once this is called, __device_id__ is always filled.
        this.deviceId = String.valueOf(deviceId);
        return this;
    }

    public ClickUrlBuilder sessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public ClickUrlBuilder packageName(@Nullable String packageName) {
        this.packageName = packageName;
        return this;
    }

    public ClickUrlBuilder setReward(int reward) {
        this.reward = reward;
        return this;
    }

    @Nullable
    public String build() {
        // With no raw URL there is nothing to fill, so the caller gets null rather than a URL.
        if (rawUrl == null) {
            return null;
        }
        // The steps run in this order on the growing string. URLEncoder keeps letters and
        // underscores, so a filled value that contains the text of a later placeholder is replaced
        // as well.
        String url = rawUrl;
        url = fill(url, "__campaign_extra__", campaignExtra);
        url = fill(url, "__campaign_payload__", campaignPayload);
        url = fill(url, "__unit_device_token__", vdid);
        url = fill(url, "__device_id__", deviceId);
        url = fill(url, "__session_id__", sessionId);
        url = fill(url, "__package_name__", packageName);
        url = fill(url, "__reward__", reward == null ? null : reward.toString());
        return url;
    }

    private static String fill(String url, String placeholder, @Nullable String value) {
        // A null or empty value leaves the placeholder text in place, e.g. "sid=__session_id__"
        // stays as it is when there is no session.
        if (value == null || value.isEmpty()) {
            return url;
        }
        try {
            // String.replace swaps every literal occurrence, with no regex. URLEncoder turns a
            // space into "+" and "&" into "%26", so "a b&c" becomes "a+b%26c".
            return url.replace(placeholder, URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // The checked exception must be caught; on that path this placeholder is left unfilled
            // and the URL goes on unchanged.
            return url;
        }
    }
}
