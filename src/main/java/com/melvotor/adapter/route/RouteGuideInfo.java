/*
 * Describes a route request's guidance inputs: toll and highway preferences, a route type string,
 * non-null start and end points, and via points that may be null.
 */
package com.melvotor.adapter.route;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RouteGuideInfo {
    boolean isAvoidTolls();

    boolean isHighwayRoute();

    @NotNull
    String getRouteType();

    @NotNull
    RPoint getStartPoint();

    @NotNull
    RPoint getEndPoint();

    RPoint @Nullable [] getViaPoints();
}
