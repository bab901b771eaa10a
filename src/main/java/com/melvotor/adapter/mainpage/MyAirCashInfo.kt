/*
 * Search response of nullable integer cash and distance values, so an unset field stays distinct
 * from zero.
 */
package com.melvotor.adapter.mainpage

import com.melvotor.adapter.search.rsearch.SearchResponse

data class MyAirCashInfo(
    var totalAirCash: Int? = null,
    var maxDrivingDistance: Int? = null,
    var maxCash: Int? = null,
    var todayDrivingDistance: Int? = null,
    var saveableAirCash: Int? = null
) : SearchResponse()
