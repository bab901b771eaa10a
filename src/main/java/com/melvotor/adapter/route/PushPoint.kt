/*
 * Implements Marker with x, y, poiid and name stored as strings that default to empty; toString
 * prints them under the label ResPushPoint.
 */
package com.melvotor.adapter.route

import com.pritabex.melvotor.Marker

data class PushPoint(
    var x: String = "",
    var y: String = "",
    var poiid: String = "",
    var name : String = ""
) : Marker {
    override fun toString(): String {
        return "ResPushPoint(x=$x, y=$y, poiid=$poiid, name=$name)"
    }
}
