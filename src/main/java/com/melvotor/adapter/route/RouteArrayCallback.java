/*
 * Delivers an array of RouteCore results, or an error whose message may be null.
 */
package com.melvotor.adapter.route;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RouteArrayCallback {
    void onError(@NotNull RouteErrorCode routeErrorCode, @Nullable String message);

    void onRoutes(@NotNull RouteCore[] routes);
}
