package com.elrivan.carapp.manager

import com.melvotor.adapter.route.RPoint
import com.melvotor.adapter.route.RouteOptions

/**
 * Asks for no via points, no toll avoidance and no shortest route; getHighway reports
 * isRoadBlockingTime.
 */
data class ReqRT(
    val start: RPoint,
    val goal: RPoint,
    val optList: List<String>,
    val isRoadBlockingTime: Boolean
) : RouteOptions {
    override fun getStartPoint(): RPoint = start

    override fun getEndPoint(): RPoint = goal

    override fun getViaPoints(): Array<RPoint>? = null

    override fun getTollRoad(): Boolean = false

    override fun getAvoidList(): List<String> = optList

    override fun getExtraOption(): Boolean = false

    override fun getHighway(): Boolean = isRoadBlockingTime
}
