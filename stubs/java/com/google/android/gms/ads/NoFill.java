// Stand-in for Google Mobile Ads (play-services-ads; the registry serves no version whose API
// classes resolve): no ad is ever loaded, every request reports no fill.
// Hands "no fill" to a load callback on the main thread, as the real SDK answers asynchronously.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() {
    }

    public static void report(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    static void report(AdListener listener, Runnable done) {
        new Handler(Looper.getMainLooper()).post(() -> {
            done.run();
            if (listener != null) listener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }
}
