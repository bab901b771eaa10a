// Stand-in for the Unity Ads SCAR adapter (com.unity3d.scar.adapter, not served by any registry this
// project reaches), under the short names its bundled copy (src/main/java/com/unity3d/scar) uses:
// the ad-network errors; f is "no ad loaded for this placement".
package com.unity3d.scar.adapter.common;

public class b extends n {
    public b(String message) {
        super(message);
    }

    public static b f(String placementId, String adId, String message) {
        return new b(message);
    }
}
