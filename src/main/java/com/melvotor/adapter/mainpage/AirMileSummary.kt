/*
 * Pairs two AirMileDetail values, one for the total and one for the week, and either may be null.
 */
package com.melvotor.adapter.mainpage

import com.melvotor.adapter.search.rsearch.SearchResponse

data class AirMileSummary(
    var totalMileInfo: AirMileDetail? = null,
    var weekMileInfo: AirMileDetail? = null
): SearchResponse() {
    /**
     * Nested details print through their own toString, with the MyAirMileInfoV2 label.
     */
    override fun toString(): String {
        return "MyAirMileInfoU(totalMileInfo=$totalMileInfo, weekMileInfo=$weekMileInfo)"
    }
}
