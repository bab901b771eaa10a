package com.fenravan.sdk.callback;

/**
 * Told when an OM session's SDK request has finished, whatever its outcome.
 */
public interface RequestCallback {
    void onRequestFinished();
}
