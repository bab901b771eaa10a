package com.elrivan.carapp.screen

import android.graphics.Point
import com.melvotor.adapter.route.PointType
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.adapter.route.RouteSearcher
import com.elrivan.carapp.Logger
import com.elrivan.carapp.manager.RouteEndpoints
import com.elrivan.carapp.manager.SummaryCallback
import com.elrivan.carapp.model.AutoError
import com.elrivan.carapp.model.Poi
import com.elrivan.carapp.model.RouteSummary
import kotlin.coroutines.suspendCoroutine

/**
 * The main screen's routes to the saved home and office, kept across main screens: each place's
 * route and the POI id it was fetched for.
 */
object HomeRouteInfo {

    /**
     * Route from start to the POI poiid, as the summary search answered it.
     */
    class HomeRoute(val poiid: Int, val start: Point, private val summary: RouteSummary) {
        fun toRouteSummary(): RouteSummary = summary
    }

    /**
     * The caller clears homeId or officeId (sets -1) before fetching that place's route; the
     * fetch then records the fetched POI's id and route under the slot that was cleared last.
     */
    class State {
        var homeId: Int = -1
            set(value) {
                field = value
                if (value == -1) clearedHome = true
            }
        var officeId: Int = -1
            set(value) {
                field = value
                if (value == -1) clearedHome = false
            }
        var clearedHome: Boolean = true
        var homeRoute: HomeRoute? = null
        var officeRoute: HomeRoute? = null
    }

    private val state = State()

    fun currentState(): State = state

    fun currentHomeId(): Int = state.homeId

    fun currentOfficeId(): Int = state.officeId

    /**
     * Searches the summary route from the current location to poi; null without a poi. Its id and
     * route are recorded for the place only when the search succeeded, and onDone gets it once it
     * is stored.
     */
    suspend fun fetchRoute(poi: Poi?, start: Point, onDone: (HomeRoute) -> Unit): HomeRoute? {
        if (poi == null) return null
        val summary = suspendCoroutine { cont ->
            RouteSearcher(0).summaryRouteWithCallback(
                RouteEndpoints(
                    RouteCoreUtil2.getCurrentLocationPoint(),
                    RouteCoreUtil2.createRPointFromPoi(poi.poiObject, PointType.GOAL)
                ),
                SummaryCallback(cont)
            )
        }
        val id = poi.poiid ?: -1
        val route = HomeRoute(id, start, summary)
        Logger.logVerbose("HomeRouteInfo: $id $summary")
        if (summary.error == AutoError.JobSuccess()) {
            if (state.clearedHome) {
                state.homeId = id
                state.homeRoute = route
            } else {
                state.officeId = id
                state.officeRoute = route
            }
        }
        onDone(route)
        return route
    }
}
