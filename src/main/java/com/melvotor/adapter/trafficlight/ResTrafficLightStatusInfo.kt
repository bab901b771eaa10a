/*
 * Holds one traffic light status record as mutable fields, each defaulting to empty text or zero
 * when left unset.
 */
package com.melvotor.adapter.trafficlight

import androidx.annotation.Keep

@Keep
data class ResTrafficLightStatusInfo(
    var operationInfo: String = "",
    var wrongInfo: String = "",
    var opIdx: Int = 0,
    var roadType: String = "",
    var seeTime: Int = 0,
    var remainTime: Int = 0,
    var color: String = "",
    var varTime: String = "",
    var timeStmp: Int = 0
)
