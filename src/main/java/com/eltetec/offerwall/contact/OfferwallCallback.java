package com.eltetec.offerwall.contact;

/**
 * Result of a request that only succeeds or fails.
 */
public interface OfferwallCallback {
    void onSuccess();

    void onFailure();
}
