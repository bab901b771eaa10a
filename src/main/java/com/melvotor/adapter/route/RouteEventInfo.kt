package com.melvotor.adapter.route

import java.io.Serializable

/**
 * Serializable, so every field type must stay Serializable too. Coordinates are kept as Int, not
 * degrees as Double.
 */
data class RouteEventInfo(
    var comment: String? = null,
    var latitude: Int = 0,           // y 좌표 (int형)
    var longitude: Int = 0,          // x 좌표 (int형)
    var rtmTableNum: Int = 0,        // RTM Table Number
    var rtmCodeNum: Int = 0          // RTM Code Number
) : Serializable {

    /**
     * Hand-written, so a field added to the constructor won't appear here until listed by hand.
     */
    override fun toString(): String =
        "RCEventInfo(comment=$comment, latitude=$latitude, longitude=$longitude, rtmTableNum=$rtmTableNum, rtmCodeNum=$rtmCodeNum)"
}
