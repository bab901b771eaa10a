/*
 * Gson target for the lucky box status reply; it extends SearchResponse for resultCode. Because
 * every property has a default, keys missing from the JSON keep 0, false or an empty string.
 */
package com.melvotor.activities.luckybox

import com.melvotor.adapter.search.rsearch.SearchResponse

data class LuckyBoxStatusRes(
    var luckyTimes: Int = 0,
    var numberOfTimes: Int = 0,
    var isPossible: Boolean = false,
    var usePoint: Int = 0,
    var remainMileage: Int = 0,
    var impossibleReason: String = ""
): SearchResponse() {
    override fun toString(): String {
        return "ResLuckyBoxStatus(luckyTimes=$luckyTimes, numberOfTimes=$numberOfTimes, isPossible=$isPossible, " +
            "usePoint=$usePoint, remainMileage=$remainMileage, impossibleReason=$impossibleReason)"
    }
}
