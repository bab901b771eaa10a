/*
 * Receives either a non-null list response or an error code with a message.
 */
package com.melvotor.adapter.trafficlight;

import org.jetbrains.annotations.NotNull;

public interface TrafficLightListCallback {
    void onSuccess(@NotNull ResTrafficLightList data);
    void onFailure(int code, @NotNull String errorMessage);
}
