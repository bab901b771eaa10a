/*
 * Receives either the result bytes or an error code, and the bytes and the message may both be
 * null.
 */
package com.melvotor.adapter.route;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BytesCallback {
    void onError(@NotNull RouteErrorCode routeErrorCode, @Nullable String message);

    void onSuccess(@Nullable byte[] bytes);
}
