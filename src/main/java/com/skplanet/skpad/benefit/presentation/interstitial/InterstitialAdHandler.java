package com.skplanet.skpad.benefit.presentation.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.skpad.benefit.core.ad.AdError;

/**
 * Shows the interstitial ads of one unit; each kind (dialog, full screen) loads and presents them
 * its own way.
 */
public abstract class InterstitialAdHandler {

    public abstract void show(@NonNull Context context);

    public abstract void show(@NonNull Context context, @Nullable InterstitialAdConfig config);

    public abstract void show(@NonNull Context context, @Nullable InterstitialAdConfig config,
                              @Nullable OnInterstitialAdEventListener eventListener);

    /**
     * Hears how showing an interstitial goes. Every callback does nothing by default; callers
     * override what they need.
     */
    public abstract static class OnInterstitialAdEventListener {
        public void onAdLoaded() {
        }

        public void onAdLoadFailed(@Nullable AdError error) {
        }

        /** The shown interstitial was closed. */
        public void onFinish() {
        }
    }
}
