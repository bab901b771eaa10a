/*
 * Immutable value holding two passed-distance figures and two status bar flags.
 */
package com.melvotor.activities.map.data

data class RouteStatusBarInfo (
    val nPassedDist1: Int,
    val nPassedDist2: Int,
    val bVisTrafficBar: Boolean,
    val bRefresh: Boolean
)
