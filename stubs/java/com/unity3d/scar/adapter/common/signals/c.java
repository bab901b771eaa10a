// Stand-in for the Unity Ads SCAR adapter (com.unity3d.scar.adapter, not served by any registry this
// project reaches), under the short names its bundled copy (src/main/java/com/unity3d/scar) uses:
// the signal collector.
package com.unity3d.scar.adapter.common.signals;

import android.content.Context;

import com.unity3d.scar.adapter.common.scarads.e;

import java.util.List;

public interface c {
    void a(Context context, boolean coppa, b signalCallbacks);

    void b(Context context, String request, e placement, b signalCallbacks);

    void c(Context context, List<e> scarAdInfos, b signalCallbacks);
}
