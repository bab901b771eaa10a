// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches): no ad
// is ever loaded, every load reports NO_AD (302).
// An empty frame that wraps the native ad's views.
package com.kakao.adfit.ads.na;

import android.content.Context;
import android.widget.FrameLayout;

public class AdFitNativeAdView extends FrameLayout {
    public AdFitNativeAdView(Context context) {
        super(context);
    }
}
