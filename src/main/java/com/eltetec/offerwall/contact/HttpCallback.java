package com.eltetec.offerwall.contact;

/**
 * The answer to one offerwall server request: the response body, or the transport failure.
 */
public interface HttpCallback {
    void onSuccess(String result);

    void onFailure(int code, String message);
}
