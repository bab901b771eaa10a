package com.skplanet.skpad.benefit.core.models;

import android.os.Parcelable;

import java.util.Map;

/**
 * A video ad's playback terms from the video server: how long it must play before its reward,
 * and where play time and the postback are reported. VastVideoAd and DirectVideoAd are the two
 * kinds.
 */
public abstract class VideoAd implements Parcelable {

    public abstract boolean isValid();

    /**
     * Seconds of play needed for the reward, for a video of the given length.
     */
    public abstract int getMinimumTimeInSecond(long videoDuration);

    public abstract int getMinimumTimeValue();

    public abstract String getMinimumTimeType();

    public abstract boolean isShowLandingPageOnOverlay();

    public abstract Map<String, String> getPlayTimeParams();

    public abstract String getPlayTimeTrackingUrl();

    public abstract String getPostbackUrl();

    public abstract Map<String, String> getPostbackParams();

    public abstract String getSessionId();

    public abstract Map<String, Object> toMap();
}
