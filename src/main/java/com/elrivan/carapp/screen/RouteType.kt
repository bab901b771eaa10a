package com.elrivan.carapp.screen

/**
 * The two route lists of the route preview: the basic options and the other options.
 */
enum class RouteType {
    BASIC,
    OTHER,
}
