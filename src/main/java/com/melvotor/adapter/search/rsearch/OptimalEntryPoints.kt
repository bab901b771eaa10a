/*
 * Holds one entry point's coordinates as strings plus an integer type.
 */
package com.melvotor.adapter.search.rsearch

import androidx.annotation.Keep

@Keep
data class OptimalEntryPoints(
    var x: String = "",
    var y: String = "",
    var type: Int = 0
)
