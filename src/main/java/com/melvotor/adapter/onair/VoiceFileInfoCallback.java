/*
 * Receives voice-file info on success, or an error code and message on failure.
 */
package com.melvotor.adapter.onair;

import org.jetbrains.annotations.NotNull;

public interface VoiceFileInfoCallback {
    void onSuccess(@NotNull ResOnAirVoiceFileInfo voiceFileInfo);

    void onFailure(int code, @NotNull String error);
}
