/*
 * Holds one traffic level with a distance, defaulting to TRAFFIC_POORREC and zero.
 */
package com.melvotor.adapter.route

import com.melvotor.adapter.route.RouteOptions2.TrafficLevel

data class RCBarLinkTrf(
    val color: TrafficLevel = TrafficLevel.TRAFFIC_POORREC,
    val dist: Int = 0,
)
