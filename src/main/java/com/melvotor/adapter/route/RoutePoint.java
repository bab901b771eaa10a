/*
 * Exposes four string values, DPX, DPY, RPX and RPY, all declared non-null.
 */
package com.melvotor.adapter.route;

import org.jetbrains.annotations.NotNull;

public interface RoutePoint {
    @NotNull
    String getDPX();

    @NotNull
    String getDPY();

    @NotNull
    String getRPX();

    @NotNull
    String getRPY();
}
