package com.elrivan.carapp.manager

import com.melvotor.adapter.route.RouteCore
import com.elrivan.carapp.model.Poi
import com.elrivan.carapp.model.RouteResult
import com.elrivan.carapp.model.RouteSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Route requests of the car app. Each call suspends until the route search answers.
 */
interface RouteRepository {

    suspend fun requestSingleRoute(core: RouteCore, routeOption: String, avoidSchool: Boolean, isMulti: Boolean): RouteCore?

    suspend fun requestSummaryAsync(map: Poi, scope: CoroutineScope): Deferred<RouteSummary>

    suspend fun requestRoute(map: Poi, tollList: List<String>, isMulti: Boolean): RouteResult
}
