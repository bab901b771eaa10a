/*
 * A response that holds one integer count, which defaults to zero.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

@Keep
data class ResAirCashStampRouletteTicket(
    var count: Int = 0):
    SearchResponse()
