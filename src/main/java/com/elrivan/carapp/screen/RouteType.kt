package com.elrivan.carapp.screen

/**
 * The two route lists of the route preview: the basic options and the other options.
 */
enum class RouteType {
    BASIC,
    OTHER;

    /** Switching twice gives the start value. */
    fun opposite(): RouteType = if (this == BASIC) OTHER else BASIC
}
