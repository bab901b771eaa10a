// Stand-in for the Unity Ads SCAR adapter (com.unity3d.scar.adapter, not served by any registry this
// project reaches), under the short names its bundled copy (src/main/java/com/unity3d/scar) uses:
// a loaded ad, which b shows over the given activity.
package com.unity3d.scar.adapter.common.scarads;

import android.app.Activity;

public interface b {
    void b(Activity activity);
}
