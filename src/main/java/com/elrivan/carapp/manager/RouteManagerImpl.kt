/*
 * Turns route requests for a Poi or an existing RouteCore into suspend calls. Each private search
 * builds a request from the current position or from the core's endpoints, then starts a
 * RouteSearcher. It suspends until a listener callback resumes the continuation. requestRoute and
 * requestSingleRoute move this work onto Dispatchers.IO, while requestSummaryAsync runs it in the
 * caller's scope. Goals given as a Poi go through resolveGoal first.
 */
package com.elrivan.carapp.manager

import com.melvotor.activities.route.TWRouteActivity
import com.melvotor.adapter.route.PointType
import com.melvotor.adapter.route.RPoint
import com.melvotor.adapter.route.RouteCore
import com.melvotor.adapter.route.RouteSearcher
import com.melvotor.utils.GeoCoordinateConverter
import com.elrivan.carapp.model.AutoError
import com.elrivan.carapp.model.Poi
import com.elrivan.carapp.model.RouteResult
import com.elrivan.carapp.model.RouteSummary
import com.elrivan.carapp.navi.RouteBuilder
import com.pritabex.melvotor.AppController
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class RouteManagerImpl(val routeCoreUtil: RouteBuilder) : RouteRepository {

    override suspend fun requestSingleRoute(core: RouteCore, routeOption: String, avoidSchool: Boolean, isMulti: Boolean) =
        withContext(Dispatchers.IO){ searchSingleRoute(core, routeOption, avoidSchool, isMulti) }

    /**
     * The summary runs in the given scope on that scope's dispatcher, not on IO. The Deferred
     * completes once SummaryCallback resumes.
     */
    override suspend fun requestSummaryAsync(map: Poi, scope: CoroutineScope): Deferred<RouteSummary> {
        return scope.async { requestSummary(map) }
    }

    override suspend fun requestRoute(map: Poi, tollList: List<String>, isMulti: Boolean): RouteResult {
        return withContext(Dispatchers.IO) {
            // Only the first three toll entries are passed on as the route priority list. For
            // example, five entries keep the first three, and an empty list stays empty.
            searchRoute(map, tollList.take(3), isMulti)
        }
    }

    private suspend fun searchRoute(goal: Poi, priority: List<String>, multi: Boolean): RouteResult =
        suspendCoroutine { cont ->
            val start = routeCoreUtil.getCurrentPoint().copy()
            val end = resolveGoal(goal)

            val points = GeoCoordinateConverter.checkRoutePoints(
                routeCoreUtil.getPointInfo(start),
                routeCoreUtil.getPointInfo(end),
                ArrayList()
            )

            // Any nonzero result from checkRoutePoints stops the search. That value is turned into
            // message text by getText, and the result is GenericError 999 with a null route list.
            if (points != 0) {
                val context = AppController.getInstance().applicationContext
                cont.resume(RouteResult(AutoError.GenericError(999, routeCoreUtil.getText(points, context.resources)), null))
            } else {
                // The request also carries the goal's isRoadBlockingTime. RouteResultCallback
                // resumes with every route returned, or with a JobFailure.
                RouteSearcher(0).routeMulti(
                    multi,
                    ReqRT(start, end, priority, goal.isRoadBlockingTime),
                    RouteResultCallback(cont)
                )
            }
        }

    /**
     * A null start or goal on the core is replaced by a default RPoint(). The result is null when
     * the search reports an error.
     */
    private suspend fun searchSingleRoute(
        core: RouteCore,
        routeOption: String,
        avoidSchool: Boolean,
        isMulti: Boolean
    ) = suspendCoroutine { cont: Continuation<RouteCore?> ->
        val info = TWRouteActivity.RouteRequest(
            core.start ?: RPoint(),
            core.goal ?: RPoint(),
            core.via,
            routeOption,
            avoidSchool,
            null,
            null,
            core.groupDriveInfo
        )

        RouteSearcher(0).routeWithCallback(isMulti, info, null, SingleRouteCallback(cont))
    }

    // Requests a route for the first core and hands it over together with the given cores;
    // on failure only the given cores are returned.
    fun appendRoute(isMulti: Boolean, cont: Continuation<RouteResult>, cores: Array<RouteCore>, routeOption: String) {
        // cores must not be empty, or cores[0] throws; school zones are never avoided for this
        // request.
        val core = cores[0]
        val info = TWRouteActivity.RouteRequest(
            core.start ?: RPoint(),
            core.goal ?: RPoint(),
            core.via,
            routeOption,
            false,
            null,
            null,
            core.groupDriveInfo
        )

        // RouteAppendCallback always resumes with JobSuccess. A failed append therefore shows only
        // as a list no longer than the given cores.
        RouteSearcher(0).routeWithCallback(isMulti, info, null, RouteAppendCallback(cores, cont))
    }

    /**
     * Unlike searchRoute, this uses the current point without copying it and skips the
     * checkRoutePoints validation.
     */
    private suspend fun requestSummary(goal: Poi) = suspendCoroutine { cont: Continuation<RouteSummary> ->
        val start = routeCoreUtil.getCurrentPoint()
        val end = resolveGoal(goal)
        RouteSearcher(0).summaryRouteWithCallback(
            RouteEndpoints(start, end),
            SummaryCallback(cont)
        )
    }

    /**
     * Explicit route-point coordinates are used only when poiObject, optRpX and optRpY are all
     * non-null. Otherwise convToRPoint gets poiObject as is, even when it is null.
     */
    private fun resolveGoal(poi: Poi): RPoint {
        val obj = poi.poiObject

        return if (obj != null && poi.optRpX != null && poi.optRpY != null)
            routeCoreUtil.buildGoalRPoint(
                obj,
                poi.optRpX,
                poi.optRpY,
                PointType.GOAL,
                poi.optName,
                poi.optJibun,
                poi.optRoad
            )
        else
            routeCoreUtil.convToRPoint(obj, PointType.GOAL)
    }

}
