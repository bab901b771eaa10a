package com.elrivan.carapp.model

import com.melvotor.adapter.route.RouteCore

/**
 * Pairs an AutoError with a route list that may be null.
 */
data class RouteResult(val error: AutoError, val routes: List<RouteCore>?) {
    override fun toString(): String {
        return "ResRouteResult(error=$error, list=$routes)"
    }
}
