/*
 * Response to a voice file info request. onAirFile defaults to null, so readers must check it
 * first.
 */
package com.melvotor.adapter.onair

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

@Keep
data class ResOnAirVoiceFileInfo(
    var todayAdPlayable: Boolean = false,
    var onAirFile: ResOnAirFile? = null
) : SearchResponse()
