/*
 * Callback that receives a TurnAnimation whenever a status changes.
 */
package com.melvotor.databuilder.voice;

import org.jetbrains.annotations.NotNull;

public interface StatusListener {
    void onStatusChanged(@NotNull TurnAnimation turnAnimation);
}
