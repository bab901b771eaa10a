/*
 * Receives a listen-start outcome: the parsed result, or an error code and message.
 */
package com.melvotor.adapter.onair;

import org.jetbrains.annotations.NotNull;

public interface ListenStartCallback {
    void onSuccess(@NotNull ResOnAirListenStart result);

    void onFailure(int code, @NotNull String errMsg);
}
