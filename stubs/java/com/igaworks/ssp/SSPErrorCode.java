// Stand-in for the IGAWorks AdPopcorn SSP SDK (com.igaworks.ssp, not served by any registry this
// project reaches): no ad is ever loaded, every load reports NO_AD.
package com.igaworks.ssp;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class SSPErrorCode {
    public static final int NO_AD = 5002;

    private final int errorCode;
    private final String errorMessage;

    public SSPErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** Hands NO_AD to {@code report} on the main thread, as the SDK answers a load asynchronously. */
    public static void reportNoAd(Consumer<SSPErrorCode> report) {
        new Handler(Looper.getMainLooper()).post(() -> report.accept(new SSPErrorCode(NO_AD, "No Ad")));
    }
}
