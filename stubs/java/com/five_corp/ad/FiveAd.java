// Stand-in for the Five ad SDK (com.five_corp.ad, not served by any registry this project reaches):
// no ad is ever loaded, every load reports no ad.
package com.five_corp.ad;

import android.content.Context;

public final class FiveAd {
    private static FiveAdConfig config;

    private FiveAd() {
    }

    public static synchronized boolean isInitialized() {
        return config != null;
    }

    public static synchronized void initialize(Context context, FiveAdConfig adConfig) {
        config = adConfig;
    }
}
