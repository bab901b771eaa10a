// Stand-in for the map SDK's InaviMapSdk (com.talrevia.mapsdk, a renderer not served by any
// registry): keeps the app key it is given; no map service is asked.
package com.talrevia.mapsdk.maps;

import android.content.Context;

public final class InaviMapSdk {
    private static InaviMapSdk instance;
    private String appKey;

    private InaviMapSdk() {
    }

    public static synchronized InaviMapSdk getInstance(Context context) {
        if (instance == null) instance = new InaviMapSdk();
        return instance;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
