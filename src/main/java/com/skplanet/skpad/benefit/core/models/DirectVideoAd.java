/*
 * Holds a video ad whose tracking and postback details arrive as flat JSON fields mapped by Gson.
 * It fills the VideoAd contract with a validity check and a fixed minimum watch time in seconds.
 * It also builds parameter maps for the play-time and postback requests and a map view of its
 * fields. Parcelable support lets it pass between Android components, and writeToParcel and the
 * private Parcel constructor must handle fields in the same order.
 */
package com.skplanet.skpad.benefit.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class DirectVideoAd extends VideoAd {

    @SerializedName("rawDataClickId")
    private String rawDataClickId;

    @SerializedName("lineitemId")
    private String lineitemId;

    @SerializedName("unitId")
    private String unitId;

    @SerializedName("playtimeUrl")
    private String playTimeTrackingUrl;

    @SerializedName("landingUrl")
    private String landingUrl;

    @SerializedName("postbackUrl")
    private String postbackUrl;

    @SerializedName("videoId")
    private String videoId;

    @SerializedName("sessionId")
    private String sessionId;

    /**
     * Seconds; stays 0 if the JSON omits it.
     */
    @SerializedName("minimumTime")
    private int minimumTime;

    @SerializedName("visible_final")
    private boolean showLandingPageOnOverlay;

    /**
     * Reads in exactly the order writeToParcel writes, so adding or moving a field means changing
     * both. The boolean is rebuilt from the int written as 1 or 0.
     */
    private DirectVideoAd(Parcel in) {
        this.rawDataClickId = in.readString();
        this.lineitemId = in.readString();
        this.unitId = in.readString();
        this.playTimeTrackingUrl = in.readString();
        this.landingUrl = in.readString();
        this.postbackUrl = in.readString();
        this.videoId = in.readString();
        this.sessionId = in.readString();
        this.minimumTime = in.readInt();
        this.showLandingPageOnOverlay = in.readInt() == 1;
    }

    @Override
    public boolean isValid() {
        boolean rawDataClickIdEmpty = rawDataClickId == null;
        boolean lineitemIdEmpty = lineitemId == null;
        boolean unitIdEmpty = unitId == null;
        boolean playTimeTrackingUrlEmpty = playTimeTrackingUrl == null;
        boolean landingUrlEmpty = landingUrl == null;
        boolean postbackUrlEmpty = postbackUrl == null;
        boolean videoIdEmpty = videoId == null;
        boolean sessionIdEmpty = sessionId == null;
        return !(rawDataClickIdEmpty || lineitemIdEmpty || unitIdEmpty || playTimeTrackingUrlEmpty || landingUrlEmpty || postbackUrlEmpty || videoIdEmpty || sessionIdEmpty);
    }

    @Override
    public int getMinimumTimeInSecond(long videoDuration) {
        return minimumTime;
    }

    @Override
    public int getMinimumTimeValue() {
        return minimumTime;
    }

    @Override
    public String getMinimumTimeType() {
        // Fixed "time" because minimumTime is always an absolute count of seconds here.
        return "time";
    }

    @Override
    public boolean isShowLandingPageOnOverlay() {
        return showLandingPageOnOverlay;
    }

    public String getLandingUrl() {
        return landingUrl;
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
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public Map<String, String> getPlayTimeParams() {
        // Builds a fresh map on each call with snake_case keys; null fields are kept as null
        // values.
        Map<String, String> map = new HashMap<>();
        map.put("raw_data_click_id", rawDataClickId);
        map.put("lineitem_id", lineitemId);
        map.put("unit_id", unitId);
        return map;
    }

    @Override
    public Map<String, String> getPostbackParams() {
        // The postback map carries the video and session ids.
        Map<String, String> map = new HashMap<>();
        map.put("cpy_video_id", videoId);
        map.put("session_id", sessionId);
        return map;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<>();
        // Exported under "clickId", not under the JSON name rawDataClickId.
        result.put("clickId", rawDataClickId);
        result.put("lineitemId", lineitemId);
        result.put("unitId", unitId);
        result.put("playTimeTrackingUrl", playTimeTrackingUrl);
        result.put("landingUrl", landingUrl);
        result.put("postbackUrl", postbackUrl);
        result.put("videoId", videoId);
        result.put("sessionId", sessionId);
        result.put("minimumTime", minimumTime);
        result.put("showLandingPageOnOverlay", showLandingPageOnOverlay);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(rawDataClickId);
        parcel.writeString(lineitemId);
        parcel.writeString(this.unitId);
        parcel.writeString(playTimeTrackingUrl);
        parcel.writeString(landingUrl);
        parcel.writeString(postbackUrl);
        parcel.writeString(videoId);
        parcel.writeString(sessionId);
        parcel.writeInt(minimumTime);
        parcel.writeInt(showLandingPageOnOverlay ? 1 : 0);
    }

    /**
     * Rebuilding from a Parcel goes through the private constructor, so CREATOR is the only way
     * for outside code to do it.
     */
    public static final Parcelable.Creator<DirectVideoAd> CREATOR = new Parcelable.Creator<DirectVideoAd>() {
        @Override
        public DirectVideoAd createFromParcel(Parcel parcel) {
            return new DirectVideoAd(parcel);
        }

        @Override
        public DirectVideoAd[] newArray(int i) {
            return new DirectVideoAd[i];
        }
    };
}
