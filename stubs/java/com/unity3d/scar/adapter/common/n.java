// Stand-in for the Unity Ads SCAR adapter (com.unity3d.scar.adapter, not served by any registry this
// project reaches), under the short names its bundled copy (src/main/java/com/unity3d/scar) uses:
// an ad error with its message.
package com.unity3d.scar.adapter.common;

public class n {
    private final String message;

    public n(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
