package com.melvotor.adapter.route;

/**
 * A place a route can start, pass or end at: its routing coordinates (RP) and its display
 * coordinates (DP), as the text the search server sends them.
 */
public interface RoutePointCoords {
    /// 라우팅 좌표 X.
    String getRPX();

    /// 라우팅 좌표 Y.
    String getRPY();

    /// 표출 좌표 X.
    String getDPX();

    /// 표출 좌표 Y.
    String getDPY();
}
