package com.skplanet.skpad.benefit.presentation.nativead;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.skpad.benefit.core.models.Ad;
import com.skplanet.skpad.benefit.presentation.NativeCampaign;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One loaded ad of a unit as the screens show it, with what happened to it on this device: shown,
 * clicked, rewarded.
 */
public class NativeAd implements NativeCampaign, Serializable {

    @NonNull
    private final Ad ad;
    @NonNull
    private final String unitId;
    private final Map<String, Object> extras = new HashMap<>();

    private boolean impressed;
    private boolean clicked;
    private boolean rewarded;

    public NativeAd(@NonNull Ad ad, @NonNull String unitId) {
        this.ad = ad;
        this.unitId = unitId;
    }

    @NonNull
    public static NativeAd fromAd(@NonNull Ad ad, @NonNull String unitId) {
        return new NativeAd(ad, unitId);
    }

    @NonNull
    public Ad getAd() {
        return ad;
    }

    public int getId() {
        return ad.getId();
    }

    @NonNull
    @Override
    public String getUnitId() {
        return unitId;
    }

    /**
     * True once the reward was paid, here or before (the server says so through the reward
     * status).
     */
    @Override
    public boolean isParticipated() {
        return rewarded || ad.getRewardStatus() == Ad.RewardStatus.RECEIVED;
    }

    /** The ad's reward, whether or not the user has taken part. */
    public int getReward() {
        return ad.getReward();
    }

    /**
     * The reward the user can still get; 0 after taking part.
     */
    public int getAvailableReward() {
        return isParticipated() ? 0 : ad.getReward();
    }

    public int getAvailableDisplayReward() {
        return isParticipated() ? 0 : ad.getDisplayReward();
    }

    @NonNull
    public List<String> getClickBeacons() {
        return ad.getClickBeacons();
    }

    public boolean isImpressed() {
        return impressed;
    }

    public void markAsImpressed() {
        this.impressed = true;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void markAsClicked() {
        this.clicked = true;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public void markAsRewarded() {
        this.rewarded = true;
    }

    @Override
    public boolean hasExtra(@NonNull String key) {
        return extras.containsKey(key);
    }

    @Nullable
    @Override
    public Object getExtra(@NonNull String key) {
        return extras.get(key);
    }

    @Override
    public void setExtra(@NonNull String key, @Nullable Object value) {
        extras.put(key, value);
    }

    /**
     * Drops what the screens kept on this ad.
     */
    public void destroy() {
        extras.clear();
    }
}
