/*
 * Mutable holder for a route row's title, value and school-avoidance flag.
 */
package com.elrivan.carapp.manager.config

data class OtherRouteRowConfig(
    var title: CharSequence = " ",
    var value: CharSequence = " ",
    var avoidSchool: Boolean = false,
)
