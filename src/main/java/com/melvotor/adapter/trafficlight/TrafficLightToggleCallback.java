/*
 * Receives a boolean result on success, or an error code with a message.
 */
package com.melvotor.adapter.trafficlight;

import org.jetbrains.annotations.NotNull;

public interface TrafficLightToggleCallback {
    void onSuccess(boolean isGood);
    void onFailure(int code, @NotNull String errorMessage);
}
