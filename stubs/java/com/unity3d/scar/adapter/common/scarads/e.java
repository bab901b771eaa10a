// Stand-in for the Unity Ads SCAR adapter (com.unity3d.scar.adapter, not served by any registry this
// project reaches), under the short names its bundled copy (src/main/java/com/unity3d/scar) uses:
// one placement that signals are collected for.
package com.unity3d.scar.adapter.common.scarads;

public class e {
}
