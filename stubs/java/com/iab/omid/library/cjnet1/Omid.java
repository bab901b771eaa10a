// Stand-in for the IAB Open Measurement SDK partner build (com.iab.omid.library.cjnet1, not served by
// any registry): sessions keep what they are given and measure nothing.
package com.iab.omid.library.cjnet1;

import android.content.Context;

public final class Omid {
    private static boolean active;

    private Omid() {
    }

    public static void activate(Context context) {
        active = true;
    }

    public static boolean isActive() {
        return active;
    }

    public static String getVersion() {
        return "stand-in";
    }
}
