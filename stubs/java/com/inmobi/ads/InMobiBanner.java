// Stand-in for the InMobi SDK (com.inmobi; the registry serves only a version without this API): no
// ad is ever loaded, every load reports NO_FILL.
// An empty layout; load reports NO_FILL to its listener on the main thread.
package com.inmobi.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

public class InMobiBanner extends RelativeLayout {
    private final long placementId;
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        InMobiAdRequestStatus.reportNoFill(status -> {
            if (listener != null) listener.onAdLoadFailed(this, status);
        });
    }

    public void destroy() {
        listener = null;
    }
}
