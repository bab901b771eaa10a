/*
 * Gson-mapped, Serializable model of one campaign from the ad server. List and URL getters replace
 * a missing value with an empty list or string. getEvent and hasRewardForEventType find the
 * per-type Event and check its receivable reward, and the revenue-type checks delegate to
 * AdRevenueType. The impressed flag is client-side state set by markAsImpressed and left out of
 * JSON.
 */
package com.skplanet.skpad.benefit.core.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.skplanet.skpad.benefit.core.ad.AdRevenueType;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One campaign the ad server returned: what it shows, how it pays (revenue type, rewards and the
 * events that pay them) and the urls to call on impression, click and conversion.
 */
public class Ad implements Serializable {

    public enum RewardStatus {
        @SerializedName("receivable")
        RECEIVABLE,
        @SerializedName("received")
        RECEIVED
    }

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("call_to_action")
    private String callToAction;
    @SerializedName("creative")
    private Creative creative;
    @SerializedName("revenue_type")
    private String revenueType;
    /**
     * These int fields read 0 when the JSON omits them, so 0 means no reward of that kind.
     */
    @SerializedName("reward")
    private int reward;
    @SerializedName("display_reward")
    private int displayReward;
    @SerializedName("landing_reward")
    private int landingReward;
    @SerializedName("action_reward")
    private int actionReward;
    @SerializedName("reward_delay")
    private int rewardDelay;
    @SerializedName("reward_status")
    private RewardStatus rewardStatus;
    @SerializedName("events")
    private List<Event> events;
    @SerializedName("click_beacons")
    private List<String> clickBeacons;
    @SerializedName("impression_urls")
    private List<String> impressionUrls;
    @SerializedName("conversion_check_url")
    private String conversionCheckUrl;
    @SerializedName("product")
    private Product product;
    /**
     * Held as a generic map. Gson parses JSON numbers here as Double, so an extra value 3 comes
     * back as 3.0 in getExtraByJsonString.
     */
    @SerializedName("extra")
    private Map<String, Object> extra;
    @SerializedName("payload")
    private String payload;

    /**
     * transient keeps this flag out of both Gson and Java serialization, so every parsed or
     * deserialized copy starts as not impressed.
     */
    private transient boolean impressed;

    public int getId() {
        return id;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    @Nullable
    public String getCallToAction() {
        return callToAction;
    }

    @Nullable
    public Creative getCreative() {
        return creative;
    }

    @Nullable
    public String getRevenueType() {
        return revenueType;
    }

    public int getReward() {
        return reward;
    }

    /**
     * The reward shown to the user where it differs from the one paid at once, e.g. for action
     * campaigns; 0 when none.
     */
    public int getDisplayReward() {
        return displayReward;
    }

    public int getLandingReward() {
        return landingReward;
    }

    public int getActionReward() {
        return actionReward;
    }

    /**
     * Seconds the landing page must stay open before the landing reward is requested.
     */
    public int getRewardDelay() {
        return rewardDelay;
    }

    @Nullable
    public RewardStatus getRewardStatus() {
        return rewardStatus;
    }

    @Nullable
    public Event getEvent(@NonNull Event.Type type) {
        // A campaign sent without events has no event of any type.
        if (events == null) {
            return null;
        }
        // If several events share a type, the first in server order is returned.
        for (Event event : events) {
            if (event.getType() == type) {
                return event;
            }
        }
        return null;
    }

    public boolean hasRewardForEventType(@NonNull Event.Type type) {
        Event event = getEvent(type);
        // Example: an event whose reward has a receivable amount of 0 gives false, the same as a
        // missing event or reward.
        return event != null && event.getReward() != null && event.getReward().getReceivableAmount() > 0;
    }

    @NonNull
    public List<String> getClickBeacons() {
        // Returns the stored list itself when present, so changes made through it change this ad.
        // The empty fallback cannot be modified.
        return clickBeacons != null ? clickBeacons : Collections.emptyList();
    }

    @NonNull
    public List<String> getImpressionUrls() {
        return impressionUrls != null ? impressionUrls : Collections.emptyList();
    }

    @NonNull
    public String getConversionCheckUrl() {
        // Missing becomes "", so callers test isEmpty() rather than null.
        return conversionCheckUrl != null ? conversionCheckUrl : "";
    }

    @Nullable
    public Product getProduct() {
        return product;
    }

    @Nullable
    public Map<String, Object> getExtra() {
        return extra;
    }

    /**
     * extra as JSON text, for the click and postback urls; null when the campaign has none.
     */
    @Nullable
    public String getExtraByJsonString() {
        // Builds a new Gson on every call. Keys come out in the parsed map's iteration order.
        return extra != null ? new Gson().toJson(extra) : null;
    }

    @Nullable
    public String getPayload() {
        return payload;
    }

    public boolean isActionType() {
        return AdRevenueType.isActionType(revenueType);
    }

    public boolean isCPQE() {
        return AdRevenueType.isCPQE(revenueType);
    }

    public boolean isCPCA() {
        return AdRevenueType.isCPCA(revenueType);
    }

    public boolean isImpressed() {
        return impressed;
    }

    /**
     * One-way: nothing here sets the flag back to false.
     */
    public void markAsImpressed() {
        this.impressed = true;
    }
}
