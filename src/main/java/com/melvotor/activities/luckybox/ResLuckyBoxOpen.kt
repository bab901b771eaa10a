/*
 * Holds the result of opening a lucky box: win flag, gift image, counters, points used and
 * remaining mileage, each defaulting to false, zero or empty.
 */
package com.melvotor.activities.luckybox

import com.melvotor.adapter.search.rsearch.SearchResponse

data class ResLuckyBoxOpen(
    var isWin: Boolean = false,
    var giftImageUrl: String = "",
    var luckyTimes: Int = 0,
    var numberOfTimes: Int = 0,
    var isPossible: Boolean = false,
    var usePoint: Int = 0,
    var remainMileage: Int = 0
) : SearchResponse()
