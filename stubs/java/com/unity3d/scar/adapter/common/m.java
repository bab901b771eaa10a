// Stand-in for the Unity Ads SCAR adapter (com.unity3d.scar.adapter, not served by any registry this
// project reaches), under the short names its bundled copy (src/main/java/com/unity3d/scar) uses:
// its helper that runs a task on the main thread.
package com.unity3d.scar.adapter.common;

import android.os.Handler;
import android.os.Looper;

public final class m {
    private m() {
    }

    public static void a(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
