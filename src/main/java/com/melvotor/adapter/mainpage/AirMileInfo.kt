/*
 * Carries air-mile totals, rank, rank change, member count and validity as nullable strings with
 * an integer unit, all null until set.
 */
package com.melvotor.adapter.mainpage

import com.melvotor.adapter.search.rsearch.SearchResponse

data class AirMileInfo(
    var totalMile: String? = null,
    var rankVariance: String? = null,
    var totalMemberCount: String? = null,
    var validity: String? = null,
    var totalMileRank: String? = null,
    var unit: Int? = null): SearchResponse() {

    /**
     * Output is labelled MyAirMileInfo, not the class name.
     */
    override fun toString(): String {
        return "MyAirMileInfo(totalMile=$totalMile, rankVariance=$rankVariance, totalMemberCount=$totalMemberCount, validity=$validity, totalMileRank=$totalMileRank, unit=$unit)"
    }
}
