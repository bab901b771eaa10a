package com.fenravan.sdk.ads;

/**
 * Told by ViewabilityTracker once the ad has stayed in sight long enough to count as seen.
 */
public interface ImpressionCallback {
    void impression();
}
