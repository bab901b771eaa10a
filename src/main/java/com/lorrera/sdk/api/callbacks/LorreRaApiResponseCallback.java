package com.lorrera.sdk.api.callbacks;

/**
 * The outcome of one SDK API request as its model, or the failure (of the request or of reading
 * its answer).
 */
public interface LorreRaApiResponseCallback<T> {
    void onSuccess(T data);

    void onFailure(Exception e);
}
