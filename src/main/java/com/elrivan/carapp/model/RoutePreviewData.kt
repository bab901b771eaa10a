/*
 * Holds the optional labels and fee used to fill the route preview.
 */
package com.elrivan.carapp.model

data class RoutePreviewData (
    var goalName: String?,
    var routeOptName: String?,
    var regionName: String?,
    var roadName: String?,
    var remainFee: Int?,
    var iconData: CarIconData? = null
)
