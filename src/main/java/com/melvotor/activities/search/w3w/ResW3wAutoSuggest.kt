/*
 * Wraps the autosuggest entries as a SearchResponse; the list is null until set.
 */
package com.melvotor.activities.search.w3w

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

@Keep
data class ResW3wAutoSuggest(
    var autoSuggestList: List<ResAutoSuggestListInfo>? = null
) : SearchResponse()
