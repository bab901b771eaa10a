/*
 * Read-only view of one route segment: type, turn name and code, start and end road names, DPX and
 * DPY as strings, road type, distance, top and bottom speeds, and start and end indices.
 */
package com.melvotor.activities.route;

public interface RouteSegment {
    int getType();

    CharSequence getTurnName();

    CharSequence getSRoadNm();

    CharSequence getERoadNm();

    String getDPX();

    String getDPY();

    int getTurnCode();

    int getRoadType();

    long getDist();

    int getTopSpeed();

    int getBottomSpeed();

    long getStartIdx();

    long getEndIdx();
}
