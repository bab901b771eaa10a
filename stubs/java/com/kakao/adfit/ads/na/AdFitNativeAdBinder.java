// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches): no ad
// is ever loaded, every load reports NO_AD (302).
// Never created here: AdFitNativeAdLoader loads no ad.
package com.kakao.adfit.ads.na;

import android.view.View;

public abstract class AdFitNativeAdBinder {
    public interface OnAdClickListener {
        void onAdClicked(View clickedGroup);
    }

    public abstract void bind(AdFitNativeAdLayout layout);

    public abstract void unbind();

    public abstract void setOnAdClickListener(OnAdClickListener listener);
}
