/*
 * Carries a nullable list of ResProduct entries with a total AirCash count, typed as a
 * SearchResponse.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

@Keep
data class ResProductList(
    var productList: List<ResProduct>? = null,
    var totalAirCash: Int = 0
) : SearchResponse()
