// Stand-in for the Fabric Crashlytics SDK (com.crashlytics.android, not served by any registry this
// project reaches). Its successor, Firebase Crashlytics, is served: both calls hand on to it.
package com.crashlytics.android;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class Crashlytics {
    private Crashlytics() {
    }

    public static void log(String msg) {
        FirebaseCrashlytics.getInstance().log(msg);
    }

    public static void logException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
