/*
 * Holds a traffic light's node, compass code, distance and position; reset restores the
 * constructor defaults.
 */
package com.melvotor.adapter.guide

data class NaviTrafficLightStatusInfo(
    var nodeId: String = "0",
    var compassCode: String = "-1",
    var distance: Int = 0,
    var lon: Int = 0,
    var lat: Int = 0
) {
    fun reset() {
        nodeId = "0"
        compassCode = "-1"
        distance = 0
        lon = 0
        lat = 0
    }
}
