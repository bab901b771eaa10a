// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches): no ad
// is ever loaded, every load reports NO_AD (302).
package com.kakao.adfit.ads.na;

import android.content.Context;

import com.kakao.adfit.ads.AdError;

public final class AdFitNativeAdLoader {
    public interface AdLoadListener {
        void onAdLoaded(AdFitNativeAdBinder binder);

        void onAdLoadError(int errorCode);
    }

    private final String adUnitId;

    private AdFitNativeAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static AdFitNativeAdLoader create(Context context, String adUnitId) {
        return new AdFitNativeAdLoader(adUnitId);
    }

    public boolean loadAd(AdFitNativeAdRequest request, AdLoadListener listener) {
        AdError.reportNoAd(listener::onAdLoadError);
        return true;
    }
}
