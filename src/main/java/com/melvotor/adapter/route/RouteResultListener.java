/*
 * Like RouteResultCallback, except that the error message is declared non-null.
 */
package com.melvotor.adapter.route;

import org.jetbrains.annotations.NotNull;

public interface RouteResultListener {
    void onError(@NotNull RouteErrorCode routeErrorCode, @NotNull String message);

    void onRoute(@NotNull RouteCore route);
}
