// Stand-in for the IGAWorks AdPopcorn SSP SDK (com.igaworks.ssp, not served by any registry this
// project reaches): no ad is ever loaded, every load reports NO_AD.
// A frame (it may be inflated from a layout) that keeps its placement and binders; loadAd reports
// NO_AD to the listener on the main thread.
package com.igaworks.ssp.part.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.nativead.binder.AdPopcornSSPViewBinder;
import com.igaworks.ssp.part.nativead.binder.AppLovinMaxViewBinder;
import com.igaworks.ssp.part.nativead.binder.PangleViewBinder;
import com.igaworks.ssp.part.nativead.binder.VungleViewBinder;
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener;

public class AdPopcornSSPNativeAd extends FrameLayout {
    /** No network has served this ad. */
    private static final int NO_NETWORK = -1;

    private String placementId;
    private String placementAppKey;
    private AdPopcornSSPViewBinder adPopcornSSPViewBinder;
    private AppLovinMaxViewBinder appLovinMaxViewBinder;
    private VungleViewBinder vungleViewBinder;
    private PangleViewBinder pangleViewBinder;
    private INativeAdEventCallbackListener listener;
    private boolean destroyed;

    public AdPopcornSSPNativeAd(Context context) {
        super(context);
    }

    public AdPopcornSSPNativeAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdPopcornSSPNativeAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPlacementAppKey(String placementAppKey) {
        this.placementAppKey = placementAppKey;
    }

    public void setAdPopcornSSPViewBinder(AdPopcornSSPViewBinder binder) {
        adPopcornSSPViewBinder = binder;
    }

    public void setAppLovinMaxViewBinder(AppLovinMaxViewBinder binder) {
        appLovinMaxViewBinder = binder;
    }

    public void setVungleViewBinder(VungleViewBinder binder) {
        vungleViewBinder = binder;
    }

    public void setPangleViewBinder(PangleViewBinder binder) {
        pangleViewBinder = binder;
    }

    public void setNativeAdEventCallbackListener(INativeAdEventCallbackListener listener) {
        this.listener = listener;
    }

    public int getCurrentNetwork() {
        return NO_NETWORK;
    }

    public void loadAd() {
        SSPErrorCode.reportNoAd(error -> {
            if (!destroyed && listener != null) listener.onNativeAdLoadFailed(error);
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
