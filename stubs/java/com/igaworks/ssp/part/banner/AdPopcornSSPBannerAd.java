// Stand-in for the IGAWorks AdPopcorn SSP SDK (com.igaworks.ssp, not served by any registry this
// project reaches): no ad is ever loaded, every load reports NO_AD.
// An empty frame; loadAd reports NO_AD to the listener set at that time on the main thread.
package com.igaworks.ssp.part.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener;

public class AdPopcornSSPBannerAd extends FrameLayout {
    private String placementId;
    private AdSize adSize;
    private int refreshTime;
    private IBannerEventCallbackListener listener;
    private boolean loading;

    public AdPopcornSSPBannerAd(Context context) {
        super(context);
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setRefreshTime(int seconds) {
        refreshTime = seconds;
    }

    public void setBannerEventCallbackListener(IBannerEventCallbackListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loading = true;
        SSPErrorCode.reportNoAd(error -> {
            if (!loading) return;
            loading = false;
            if (listener != null) listener.OnBannerAdReceiveFailed(error);
        });
    }

    /** Whether a loaded banner is showing; no banner is ever loaded here. */
    public boolean isDisplayed() {
        return false;
    }

    public void stopAd() {
        loading = false;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
