/*
 * A response that holds one integer totalAirCash, which defaults to zero.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

@Keep
data class ResBuyCoupon(var totalAirCash: Int = 0) : SearchResponse()
