/*
 * Parsed optimal-position reply; entrypoints stays null when the JSON has no such key.
 */
package com.melvotor.adapter.search.rsearch

import androidx.annotation.Keep

@Keep
data class ResOptimalPosition(
    var entrypoints: List<OptimalEntryPoints>? = null
) : SearchResponse()
