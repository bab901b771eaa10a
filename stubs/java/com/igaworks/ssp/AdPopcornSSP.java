// Stand-in for the IGAWorks AdPopcorn SSP SDK (com.igaworks.ssp, not served by any registry this
// project reaches): no ad is ever loaded, every load reports NO_AD.
package com.igaworks.ssp;

import android.content.Context;

public final class AdPopcornSSP {
    private static boolean initialized;

    private AdPopcornSSP() {
    }

    public static synchronized void init(Context context) {
        initialized = true;
    }
}
