/*
 * Delivers one RouteCore result, or an error whose message may be null.
 */
package com.melvotor.adapter.route;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RouteResultCallback {
    void onError(@NotNull RouteErrorCode routeErrorCode, @Nullable String message);

    void onRoute(@NotNull RouteCore route);
}
