/*
 * Models whether a route is present: RouteEmpty, or RouteLoaded with a possibly null route and two
 * preference flags, which the getters classify.
 */
package com.elrivan.carapp.screen

import com.melvotor.adapter.route.RouteCore

sealed class RouteState {
    object RouteEmpty : RouteState()

    class RouteLoaded(
        val route: RouteCore?,
        val preferShort: Boolean = false,
        val preferFast: Boolean = false
    ) : RouteState()

    val isEmptyState: Boolean
        get() = this is RouteEmpty

    val isRoutePending: Boolean
        get() = when (this) {
            RouteEmpty -> false
            is RouteLoaded -> this.preferShort
        }
}
