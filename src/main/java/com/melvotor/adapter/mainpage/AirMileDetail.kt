/*
 * Holds one nullable air-mile figure with its rank, rank change, member count, validity and unit;
 * AirMileSummary uses it for both total and weekly values.
 */
package com.melvotor.adapter.mainpage

import com.melvotor.adapter.search.rsearch.SearchResponse

data class AirMileDetail(
    var mile: String? = null,
    var rankVariance: Int? = null,
    var mileRank: String? = null,
    var totalMemberCount: Int? = null,
    var validity: Int? = null,
    var unit: Int? = null): SearchResponse() {

    /**
     * Output is labelled MyAirMileInfoV2, so search logs for that text rather than the class name.
     */
    override fun toString(): String {
        return "MyAirMileInfoV2(mile=$mile, rankVariance=$rankVariance, mileRank=$mileRank, totalMemberCount=$totalMemberCount, validity=$validity, unit=$unit)"
    }
}
