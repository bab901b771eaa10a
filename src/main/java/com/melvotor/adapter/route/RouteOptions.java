package com.melvotor.adapter.route;

import java.util.List;

/**
 * Route search options: non-null start, end and avoid list, optional via points, and highway, toll
 * road and extra option flags.
 */
public interface RouteOptions {
    @org.jetbrains.annotations.NotNull
    List<String> getAvoidList();

    @org.jetbrains.annotations.NotNull
    RPoint getEndPoint();

    boolean getHighway();

    @org.jetbrains.annotations.NotNull
    RPoint getStartPoint();

    boolean getTollRoad();

    boolean getExtraOption();

    RPoint @org.jetbrains.annotations.Nullable [] getViaPoints();
}
