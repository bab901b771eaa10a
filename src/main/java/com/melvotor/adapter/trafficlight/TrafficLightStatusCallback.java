/*
 * Receives either a non-null status response or an error code with a message.
 */
package com.melvotor.adapter.trafficlight;

import org.jetbrains.annotations.NotNull;

public interface TrafficLightStatusCallback {
    void onSuccess(@NotNull ResTrafficLightStatus status);
    void onFailure(int code, @NotNull String errorMessage);
}
