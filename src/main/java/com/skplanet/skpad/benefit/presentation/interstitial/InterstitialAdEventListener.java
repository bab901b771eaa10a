package com.skplanet.skpad.benefit.presentation.interstitial;

/**
 * Registered with InterstitialAdEventManager; hears a request to close the shown interstitial.
 */
public interface InterstitialAdEventListener {
    void onAdCloseRequest();
}
