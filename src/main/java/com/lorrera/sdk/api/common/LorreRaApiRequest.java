package com.lorrera.sdk.api.common;

import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;

/**
 * An SDK API request that sends itself and reports to the callback.
 */
public interface LorreRaApiRequest {
    void execute(LorreRaApiCallback callback);
}
