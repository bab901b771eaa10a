// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches): no ad
// is ever loaded, every load reports NO_AD (302).
package com.kakao.adfit.ads;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdClicked();
}
