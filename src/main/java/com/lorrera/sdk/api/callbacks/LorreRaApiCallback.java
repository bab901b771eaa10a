package com.lorrera.sdk.api.callbacks;

import java.io.IOException;

/**
 * The raw outcome of one SDK API request: the response body, or the failure.
 */
public interface LorreRaApiCallback {
    void onSuccess(String response);

    void onFailure(IOException e);
}
