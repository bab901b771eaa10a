/*
 * Declares operations on RPoint: getting and setting a current point, looking up RPointInfo for a
 * possibly null point, resolving text from a code and Resources, and building RPoint values from
 * RoutePointCoords. The nested RouteDefaults helpers substitute default arguments and then forward
 * to an implementation's buildGoalRPoint or convToRPoint, so calls that omit trailing arguments
 * reach the same interface methods.
 */
package com.elrivan.carapp.navi;

import android.content.res.Resources;

import com.melvotor.adapter.route.PointType;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.RoutePointCoords;
import com.melvotor.adapter.routepoint.RPointInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RouteBuilder {

    @NotNull
    RPoint getCurrentPoint();

    void setCurrentPoint(@NotNull RPoint point);

    @NotNull
    RPointInfo getPointInfo(@Nullable RPoint point);

    @NotNull
    String getText(int code, @NotNull Resources res);

    @NotNull
    RPoint buildGoalRPoint(@NotNull RoutePointCoords coords, int routeId, int focusId, @NotNull PointType type, @Nullable String name, @Nullable String address, @Nullable String extra);

    @NotNull
    RPoint convToRPoint(@Nullable RoutePointCoords coords, @NotNull PointType type);

    /** Default-argument helpers; each mask bit selects the default for one parameter. */
    public final class RouteDefaults {
        /**
         * Bits 1, 2 and 4 are never tested, so coords, routeId and focusId always pass through
         * unchanged; for example, mask 24 (8|16) turns type into PointType.UNKNOWN and name into
         * null, while address and extra are kept.
         */
        public static RPoint buildGoalRPoint(RouteBuilder builder, RoutePointCoords coords, int routeId, int focusId, PointType type, String name, String address, String extra, int mask, Object marker) {
            // A non-null marker throws before delegation; only a null marker reaches the builder,
            // which must itself be non-null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: buildGoalRPoint");
            }
            return builder.buildGoalRPoint(coords, routeId, focusId, (mask & 8) != 0 ? PointType.UNKNOWN : type, (mask & 16) != 0 ? null : name, (mask & 32) != 0 ? null : address, (mask & 64) != 0 ? null : extra);
        }

        public static RPoint convToRPoint(RouteBuilder builder, RoutePointCoords coords, PointType type, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: convToRPoint");
            }
            // Only bit 2 is checked: mask 2 replaces type with PointType.UNKNOWN, while coords,
            // possibly null, pass through as given.
            return builder.convToRPoint(coords, (mask & 2) != 0 ? PointType.UNKNOWN : type);
        }
    }
}
