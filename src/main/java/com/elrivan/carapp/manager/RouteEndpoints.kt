package com.elrivan.carapp.manager

import com.melvotor.adapter.route.RPoint
import com.melvotor.adapter.route.RouteGuideInfo
import com.melvotor.utils.DeviceUtil

/**
 * Start and goal only: no via points, tolls not avoided, a highway route always requested; route
 * type comes from DeviceUtil.getLocalMapVer(false).
 */
data class RouteEndpoints(
    val start: RPoint,
    val goal: RPoint
) : RouteGuideInfo {
    override fun getStartPoint(): RPoint = start
    override fun getEndPoint(): RPoint = goal
    override fun getViaPoints(): Array<RPoint>? = null
    override fun isAvoidTolls(): Boolean = false
    override fun isHighwayRoute(): Boolean = true
    override fun getRouteType(): String = DeviceUtil.getLocalMapVer(false)

    override fun toString(): String = "ReqSRT(start=$start, goal=$goal)"

}
