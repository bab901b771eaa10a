package com.melvotor.adapter.route;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The parameters of one route request as the route screens and the car app give them. They reach
 * RouteSearcher.routeWithCallback as a RouteSummary2: the option name travels as the route name,
 * the school-zone flag as isRouteValid, the passed toll types and indexes as the link ids and road
 * names, and the group drive info as the result.
 */
public interface RouteRequestParams extends RouteSummary2 {
    @NotNull
    RPoint getGoalPoint();

    @NotNull
    String getOptionName();

    boolean isAvoidSchool();

    String @Nullable [] getPassedTollIndex();

    String @Nullable [] getPassedTollType();

    @Nullable
    GroupShortLink getGroupDriveInfo();

    /**
     * Route options asked for at once; a single request asks for none beyond its option name.
     */
    @NotNull
    default List<String> getOptionList() {
        return Collections.emptyList();
    }

    @NotNull
    @Override
    default RPoint getEndPoint() {
        return getGoalPoint();
    }

    @NotNull
    @Override
    default String getRouteName() {
        return getOptionName();
    }

    @Override
    default boolean isRouteValid() {
        return isAvoidSchool();
    }

    @Nullable
    @Override
    default String[] getLinkIds() {
        return getPassedTollType();
    }

    @Nullable
    @Override
    default String[] getRoadNames() {
        return getPassedTollIndex();
    }

    @Nullable
    @Override
    default GroupShortLink getResult() {
        return getGroupDriveInfo();
    }
}
