/*
 * Pairs nullable detail info for one product with a total AirCash count and an mdn string, typed
 * as a SearchResponse.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

@Keep
data class ResProductDetail(
    var productDetail: ResProductDetailInfo? = null,
    var totalAirCash: Int = 0,
    var mdn: String = ""
) : SearchResponse()
