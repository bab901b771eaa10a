// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches): no ad
// is ever loaded, every load reports NO_AD (302).
package com.kakao.adfit.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

public final class AdError {
    public static final int NO_AD = 302;

    private AdError() {
    }

    /** Hands NO_AD to {@code report} on the main thread, as the SDK answers a load asynchronously. */
    public static void reportNoAd(IntConsumer report) {
        new Handler(Looper.getMainLooper()).post(() -> report.accept(NO_AD));
    }
}
