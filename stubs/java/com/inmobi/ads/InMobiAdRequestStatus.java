// Stand-in for the InMobi SDK (com.inmobi; the registry serves only a version without this API): no
// ad is ever loaded, every load reports NO_FILL.
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class InMobiAdRequestStatus {
    public enum StatusCode {
        NO_FILL
    }

    private final StatusCode statusCode;
    private final String message;

    public InMobiAdRequestStatus(StatusCode statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    /** Hands NO_FILL to {@code report} on the main thread, as the SDK answers a load asynchronously. */
    static void reportNoFill(Consumer<InMobiAdRequestStatus> report) {
        new Handler(Looper.getMainLooper()).post(
                () -> report.accept(new InMobiAdRequestStatus(StatusCode.NO_FILL, "Ad request successful but no ad served.")));
    }
}
