// Stand-in for the Unity Ads SCAR adapter (com.unity3d.scar.adapter, not served by any registry this
// project reaches), under the short names its bundled copy (src/main/java/com/unity3d/scar) uses:
// the handler that ad errors are reported to.
package com.unity3d.scar.adapter.common;

public interface d<T> {
    void handleError(T error);
}
