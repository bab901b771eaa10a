/*
 * Parsed nearby-stamp reply, where a null stamp leads to the no-stamp popup.
 */
package com.melvotor.adapter.orda

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

@Keep
data class ResNearbyStampInfo(
    val linkUrl: String = "",
    val stamp: ResStampInfo? = null
): SearchResponse()
