package com.elrivan.carapp.manager

import com.melvotor.adapter.route.RPoint
import com.melvotor.adapter.route.RouteOptions

/**
 * Asks for no via points, no toll avoidance and no shortest route; isHighway reports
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

    override fun isAvoidToll(): Boolean = false

    override fun getAvoidList(): List<String> = optList

    override fun isShortest(): Boolean = false

    override fun isHighway(): Boolean = isRoadBlockingTime
}
