/*
 * Receives either a non-null list of drawable traffic light entries or an error code with a
 * message.
 */
package com.melvotor.adapter.trafficlight;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface TrafficLightItemListCallback {
    void onSuccess(@NotNull List<DrawTrafficLightInfo> data);
    void onFailure(int code, @NotNull String errorMessage);
}
