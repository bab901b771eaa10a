/*
 * Node record with byte-sized type and compass code and Int position fields; nodeID is a Long here
 * but a String in the requests.
 */
package com.melvotor.adapter.trafficlight

import androidx.annotation.Keep

@Keep
data class ResTrafficLightListInfo(
    var nodeID : Long = 0,
    var nodeType : Byte = 0,
    var nodeName : String = "",
    var compassCode : Byte = 0,
    var longitude : Int = 0,
    var latitude : Int = 0,
    var angle : Int = 0,
    var mapID : Int = 0
) {
}
