// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches): no ad
// is ever loaded, every load reports NO_AD (302).
// An empty frame (it may be inflated from a layout); loadAd reports NO_AD to its listener.
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kakao.adfit.ads.AdError;
import com.kakao.adfit.ads.AdListener;

public class BannerAdView extends FrameLayout {
    private AdListener adListener;
    private String clientId;
    private boolean testMode;
    private boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void loadAd() {
        AdError.reportNoAd(code -> {
            if (!destroyed && adListener != null) adListener.onAdFailed(code);
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
