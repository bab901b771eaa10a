/*
 * Holds a VAST video ad as mapped by Gson, plus a nested MinimumTime rule that turns the required
 * watch time into seconds for a given video length. Validity needs the rule and all tracking
 * strings to be present. When the rule is missing, the minimum-time getters fall back to 1, "" or
 * -1. Parameter maps, a map view and Parcelable support mirror the other video ad model, with
 * minimumTime parceled as a Serializable. writeToParcel and the Parcel constructor must agree
 * field by field on order.
 */
package com.skplanet.skpad.benefit.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * VAST 비디오 소재에 대한 데이터 모델
 */
public class VastVideoAd extends VideoAd {

    /**
     * 재생시간 트래킹 URL
     */
    @SerializedName("playtimeUrl")
    private String playTimeTrackingUrl;

    @SerializedName("rawDataClickId")
    private String clickId;

    @SerializedName("lineitemId")
    private String lineitemId;

    @SerializedName("unitId")
    private String unitId;

    @SerializedName("final_landing_beacon")
    private String finalLandingBeacon;

    @SerializedName("postback_url")
    private String postbackUrl;

    @SerializedName("minimum_time")
    private MinimumTime minimumTime;

    @SerializedName("session_id")
    private String sessionId;

    @SerializedName("visible_final")
    private boolean showLandingPageOnOverlay;


    /**
     * Order here is minimumTime, beacon, postback URL, session id, overlay flag, tracking URL,
     * click id, lineitem id, unit id, matching writeToParcel. Reading out of order would shift
     * strings into the wrong fields.
     */
    public VastVideoAd(Parcel in) {
        minimumTime = (MinimumTime) in.readSerializable();
        finalLandingBeacon = in.readString();
        postbackUrl = in.readString();
        sessionId = in.readString();
        showLandingPageOnOverlay = in.readInt() == 1;
        playTimeTrackingUrl = in.readString();
        clickId = in.readString();
        lineitemId = in.readString();
        unitId = in.readString();
    }

    @Override
    public boolean isValid() {
        boolean minimumTimeResult;
        boolean clickIdResult;
        boolean postbackUrlResult;
        boolean finalLandingBeaconResult;
        boolean sessionIdResult;
        boolean playTimeTrackingUrlResult;
        boolean lineitemIdResult;
        boolean unitIdResult;
        minimumTimeResult = minimumTime != null;
        finalLandingBeaconResult = finalLandingBeacon != null;
        postbackUrlResult = postbackUrl != null;
        sessionIdResult = sessionId != null;
        playTimeTrackingUrlResult = playTimeTrackingUrl != null;
        clickIdResult = clickId != null;
        lineitemIdResult = lineitemId != null;
        unitIdResult = unitId != null;
        return minimumTimeResult && finalLandingBeaconResult && postbackUrlResult && sessionIdResult && playTimeTrackingUrlResult && clickIdResult && lineitemIdResult && unitIdResult;
    }

    @Override
    public int getMinimumTimeInSecond(long videoDuration) {
        // Without a rule the ad asks for one second regardless of video length.
        if (minimumTime == null) {
            return 1;
        } else {
            return minimumTime.makeMinimumTimeInSecond(videoDuration);
        }
    }

    @Override
    public String getMinimumTimeType() {
        if (minimumTime == null) {
            return "";
        }
        return minimumTime.type;
    }

    @Override
    public int getMinimumTimeValue() {
        if (minimumTime == null) {
            // -1 marks that there is no rule, distinct from a real value of 0.
            return -1;
        }
        return minimumTime.value;
    }

    @Override
    public boolean isShowLandingPageOnOverlay() {
        return showLandingPageOnOverlay;
    }

    public String getFinalLandingBeacon() {
        return finalLandingBeacon;
    }

    @Override
    public Map<String, String> getPlayTimeParams() {
        Map<String, String> map = new HashMap<>();
        map.put("raw_data_click_id", clickId);
        map.put("lineitem_id", lineitemId);
        map.put("unit_id", unitId);
        return map;

    }


    @Override
    public String getPlayTimeTrackingUrl() {
        return playTimeTrackingUrl;
    }

    @Override
    public String getPostbackUrl() {
        return postbackUrl;
    }

    @Override
    public Map<String, String> getPostbackParams() {
        // Only the session id goes into this map; unlike DirectVideoAd there is no video id.
        Map<String, String> map = new HashMap<>();
        map.put("session_id", sessionId);
        return map;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        // The MinimumTime object is stored as is, not split into type and value.
        result.put("minimumTime", minimumTime);
        result.put("finalLandingBeacon", finalLandingBeacon);
        result.put("sessionId", sessionId);
        result.put("showLandingPageOnOverlay", showLandingPageOnOverlay);
        result.put("playTimeTrackingUrl", playTimeTrackingUrl);
        result.put("clickId", clickId);
        result.put("lineitemId", lineitemId);
        result.put("unitId", unitId);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // MinimumTime goes through Java serialization, which is why it implements Serializable and
        // pins serialVersionUID.
        parcel.writeSerializable(minimumTime);
        parcel.writeString(finalLandingBeacon);
        parcel.writeString(postbackUrl);
        parcel.writeString(sessionId);
        parcel.writeInt(showLandingPageOnOverlay ? 1 : 0);
        parcel.writeString(playTimeTrackingUrl);
        parcel.writeString(clickId);
        parcel.writeString(lineitemId);
        parcel.writeString(this.unitId);
    }

    public static final Parcelable.Creator<VastVideoAd> CREATOR = new Parcelable.Creator<VastVideoAd>() {
        @Override
        public VastVideoAd createFromParcel(Parcel parcel) {
            return new VastVideoAd(parcel);
        }

        @Override
        public VastVideoAd[] newArray(int i) {
            return new VastVideoAd[i];
        }
    };


    /**
     * 최소재생시간 모델
     */
    public static class MinimumTime implements Serializable {

        private static final long serialVersionUID = 3567879956093139766L;

        /**
         * type : "percentage" or "play_end" or "play_start" or "time"
         */
        @SerializedName("type")
        public String type;

        /**
         * type이 "percentage" 이면 백분율 값이다.
         */
        @SerializedName("value")
        public int value;

        private MinimumTime(final String type, final int value) {
            this.type = type;
            this.value = value;
        }

        /**
         * @param videoDuration ms unit time
         * @return second unit time
         */
        public int makeMinimumTimeInSecond(final long videoDuration) {
            // The duration is in milliseconds and truncated to whole seconds: 30,500 ms gives
            // maxValue 30.
            int maxValue = (int) (adjustDuration(videoDuration) / 1000);
            int result = maxValue;

            // A null type throws NullPointerException at this switch. An unknown type matches no
            // case and keeps result at maxValue.
            switch (type) {
                case "percentage":
                    // Takes a percentage of the whole-second length, rounded down: value 50 on 30
                    // s gives 15, and value 3 on 30 s gives 0, which is raised to 1 below.
                    result = (result * value) / 100;
                    break;
                case "play_end":
                    result = maxValue;
                    break;
                case "play_start":
                    result = 1;
                    break;
                case "time":
                    // An absolute value can exceed the video, so it is clamped next: value 45 on a
                    // 30 s video gives 30.
                    result = value;
                    break;
            }

            result = Math.min(result, maxValue);
            // The result is always at least 1, even for a zero or negative duration, where
            // maxValue is 0 and the clamp above yields 0 or less.
            result = result > 0 ? result : 1;

            return result;
        }

        /**
         * 음수 재생 시간은 0으로 보정한다.
         *
         * @param videoDuration 미디어 재생 시간
         * @return 0 이상의 재생 시간
         */
        private long adjustDuration(final long videoDuration) {
            return videoDuration < 0 ? 0 : videoDuration;
        }

    }
}
