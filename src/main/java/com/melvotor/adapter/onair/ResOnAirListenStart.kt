/*
 * Response to a listen start, carrying the onAirTrid identifier.
 */
package com.melvotor.adapter.onair

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

@Keep
data class ResOnAirListenStart(
    var onAirTrid: String = ""
) : SearchResponse()
