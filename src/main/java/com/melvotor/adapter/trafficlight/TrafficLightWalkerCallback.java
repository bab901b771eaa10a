/*
 * Receives either a non-null walker response or an error code with a message.
 */
package com.melvotor.adapter.trafficlight;

import org.jetbrains.annotations.NotNull;

public interface TrafficLightWalkerCallback {
    void onSuccess(@NotNull ResTrafficLightWalker walker);
    void onFailure(int code, @NotNull String errorMessage);
}
