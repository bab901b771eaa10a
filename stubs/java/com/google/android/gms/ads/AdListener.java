// Stand-in for Google Mobile Ads (play-services-ads; the registry serves no version whose API
// classes resolve): no ad is ever loaded, every request reports no fill.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
