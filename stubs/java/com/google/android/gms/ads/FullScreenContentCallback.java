// Stand-in for Google Mobile Ads (play-services-ads; the registry serves no version whose API
// classes resolve): no ad is ever loaded, every request reports no fill.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
