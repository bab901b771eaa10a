/*
 * Receives a daily-count outcome: the parsed result, or an error code and message.
 */
package com.melvotor.adapter.onair;

import org.jetbrains.annotations.NotNull;

public interface DailyCountCallback {
    void onSuccess(@NotNull ResOnAirDailyCount result);

    void onFailure(int code, @NotNull String errMsg);
}
