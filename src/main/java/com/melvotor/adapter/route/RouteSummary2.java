/*
 * Extends RouteResultProvider with a computed route's name, validity flag and endpoints, plus road
 * names, link ids and via points that may be null.
 */
package com.melvotor.adapter.route;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RouteSummary2 extends RouteResultProvider {
    @Nullable
    String[] getRoadNames();

    @NotNull
    String getRouteName();

    @Nullable
    String[] getLinkIds();

    @NotNull
    RPoint getEndPoint();

    boolean isRouteValid();

    @NotNull
    RPoint getStartPoint();

    RPoint @Nullable [] getViaPoints();
}
