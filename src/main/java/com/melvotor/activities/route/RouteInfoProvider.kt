/*
 * Adapts fixed start, goal and via points into the route-request options interface. Toll road and
 * the extra option always report false.
 */
package com.melvotor.activities.route

import com.melvotor.adapter.route.RPoint
import com.melvotor.adapter.route.RouteOptions

class RouteInfoProvider(private val start: RPoint, private val goal: RPoint, private val viaPoints: Array<RPoint>, private val manager: TWRouteActivity.TWRouteManager) : RouteOptions {
    override fun getStartPoint(): RPoint = start

    override fun getEndPoint(): RPoint = goal

    override fun getViaPoints(): Array<RPoint> = viaPoints

    override fun getTollRoad(): Boolean = false

    /**
     * The avoid list is not cached; it is computed by the manager for the goal each time it is
     * read.
     */
    override fun getAvoidList(): List<String> = manager.getRequestOptions(goal)

    override fun getExtraOption(): Boolean = false

    override fun getHighway(): Boolean {
        // The activity may already be gone; the manager only holds a weak reference to it.
        val activity = manager.activityRef.get()
        return if (activity != null) {
            TWRouteActivity.isRoadBlockingOf(activity)
        } else {
            // With no live activity, the highway option falls back to false instead of failing.
            false
        }
    }
}
