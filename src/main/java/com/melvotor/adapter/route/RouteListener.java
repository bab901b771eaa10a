/*
 * Same shape as RouteArrayCallback, but the error message is declared non-null.
 */
package com.melvotor.adapter.route;

import org.jetbrains.annotations.NotNull;

public interface RouteListener {
    void onError(@NotNull RouteErrorCode routeErrorCode, @NotNull String message);

    void onRoutes(@NotNull RouteCore[] routes);
}
