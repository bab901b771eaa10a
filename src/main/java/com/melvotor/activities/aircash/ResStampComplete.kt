/*
 * Extends SearchResponse with a randomCash amount that defaults to zero.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

@Keep
data class ResStampComplete(
    var randomCash: Int = 0
) : SearchResponse()
