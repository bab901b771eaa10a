// Stand-in for the InMobi SDK (com.inmobi; the registry serves only a version without this API): no
// ad is ever loaded, every load reports NO_FILL.
// load reports NO_FILL to its listener on the main thread; it never has content.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.listeners.NativeAdEventListener;

import org.json.JSONObject;

public class InMobiNative {
    private final long placementId;
    private NativeAdEventListener listener;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.placementId = placementId;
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

    public String getAdTitle() {
        return null;
    }

    public String getAdDescription() {
        return null;
    }

    public String getAdIconUrl() {
        return null;
    }

    public String getAdCtaText() {
        return null;
    }

    public JSONObject getCustomAdContent() {
        return null;
    }

    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
        return null;
    }
}
