/*
 * Response carrying the daily on-air count, which defaults to 0.
 */
package com.melvotor.adapter.onair

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

@Keep
data class ResOnAirDailyCount (
    val count: Int = 0
): SearchResponse()
