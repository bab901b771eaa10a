package com.fenravan.sdk.bridge;

import android.content.Context;

/**
 * Carries the events of the ad pages (UrlCommandHandler's "close" and the like) to the listener
 * that shows the ad.
 */
public final class AdBridge {
    public final Context context;
    public AdEventListener target;

    public AdBridge(Context context, AdEventListener target) {
        this.context = context;
        this.target = target;
    }

    public final void sendEvent(AdEventListener target, String source, String event, String param1, String param2) {
        if (target != null) {
            target.onEvent(source, event, param1, param2);
        }
    }
}
