// Stand-in for the InMobi SDK (com.inmobi; the registry serves only a version without this API): no
// ad is ever loaded, every load reports NO_FILL.
// load reports NO_FILL to its listener on the main thread; it is never ready to show.
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class InMobiInterstitial {
    private final long placementId;
    private InterstitialAdEventListener listener;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        InMobiAdRequestStatus.reportNoFill(status -> {
            if (listener != null) listener.onAdLoadFailed(this, status);
        });
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing is loaded, so nothing is shown: the listener hears that the display failed. */
    public void show() {
        if (listener != null) listener.onAdDisplayFailed(this);
    }
}
