/*
 * Per-node record; requestCount is how many walker requests the node may still receive.
 */
package com.melvotor.adapter.trafficlight

data class LightSignalInfo(
    var nodeID: String = "0",
    var compassCode: String = "-1",
    var distance: Int = 0,
    var lon: Int = 0,
    var lat: Int = 0,
    val walkCompassCode: Array<Int>? = null,
    var requestCount: Int = 1
)
