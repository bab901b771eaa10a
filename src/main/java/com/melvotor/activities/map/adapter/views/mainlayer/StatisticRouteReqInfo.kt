/*
 * Remembers the start, goal, time and result of a route request, and decides through isStale
 * whether a new request is needed.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.graphics.Point
import com.melvotor.activities.map.adapter.views.MessageLogger
import com.melvotor.utils.GeoCoordinateConverter
import java.util.concurrent.TimeUnit

data class StatisticRouteReqInfo(var startPoint : Point = Point(), var goalPoint : Point = Point(), var requestedTime: Long = System.currentTimeMillis(), var routeDist: Int = 0, var routeTime: Int = 0) {
    /**
     * Checks in order and logs only the first reason found: over 5 minutes since requestedTime
     * (360000 ms later is 6 minutes, so stale), a goal Point with a different x or y, or a start
     * moved so that the distance times 1000 exceeds 500, where a distance of 0.6 gives 600.
     */
    fun isStale(start: Point, goal: Point, time: Long): Boolean {
        var needReq = false
        val diffMilSec = time - requestedTime

        if (diffMilSec > TimeUnit.MINUTES.toMillis(5)) {
            needReq = true
            MessageLogger.log("UpdateMain - reqeust StatisticRouteReqInfo diffTime(${diffMilSec/1000}sec)")
        } else if (goalPoint != goal) {
            needReq = true
            MessageLogger.log("UpdateMain - reqeust StatisticRouteReqInfo diffGoal")
            MessageLogger.log("${goalPoint}")
            MessageLogger.log("${goal}")
        } else if (GeoCoordinateConverter.distanceBetweenRegs(startPoint.x, startPoint.y, start.x, start.y)*1000 > 500.0) {
            needReq = true
            MessageLogger.log("UpdateMain - reqeust StatisticRouteReqInfo diffDist(dist)")
        }
        return needReq
    }
}
