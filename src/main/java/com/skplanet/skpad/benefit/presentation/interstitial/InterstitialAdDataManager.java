/*
 * Keeps per-unit data in one process-wide instance so the interstitial screen can read what its
 * starter stored. Configs and ad lists are kept in maps keyed by unit id, while a single event
 * listener is shared by all units.
 */
package com.skplanet.skpad.benefit.presentation.interstitial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.skpad.benefit.presentation.nativead.NativeAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands the loaded ads and the config of a unit, and the caller's event listener, from a handler to
 * the interstitial screen it starts (the intent carries only the unit id).
 */
public class InterstitialAdDataManager {

    /**
     * Created on first use; getInstance is synchronized so two first calls cannot create two
     * instances.
     */
    private static InterstitialAdDataManager instance;

    /**
     * HashMap allows a null key, so a null unit id is an entry of its own. Nothing here removes
     * entries, so a unit's data stays until it is overwritten.
     */
    private final Map<String, InterstitialAdConfig> configs = new HashMap<>();
    private final Map<String, List<NativeAd>> nativeAds = new HashMap<>();
    /**
     * One listener for every unit: setting it replaces any earlier one.
     */
    @Nullable
    private InterstitialAdHandler.OnInterstitialAdEventListener onInterstitialAdEventListener;

    public static synchronized InterstitialAdDataManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdDataManager();
        }
        return instance;
    }

    @Nullable
    public InterstitialAdConfig getConfig(@Nullable String unitId) {
        // Returns null both for a unit never set and for one set to null.
        return configs.get(unitId);
    }

    public void setConfig(@Nullable String unitId, @Nullable InterstitialAdConfig config) {
        configs.put(unitId, config);
    }

    @Nullable
    public List<NativeAd> getNativeAds(@Nullable String unitId) {
        return nativeAds.get(unitId);
    }

    public void setNativeAds(@Nullable String unitId, @NonNull List<NativeAd> ads) {
        nativeAds.put(unitId, ads);
    }

    @Nullable
    public InterstitialAdHandler.OnInterstitialAdEventListener getOnInterstitialAdEventListener() {
        return onInterstitialAdEventListener;
    }

    public void setOnInterstitialAdEventListener(@Nullable InterstitialAdHandler.OnInterstitialAdEventListener listener) {
        onInterstitialAdEventListener = listener;
    }
}
