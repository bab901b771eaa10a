/*
 * Pairs an AutoError outcome with an optional UnifiedSearchResult and an optional POIBObj list,
 * ref; both default to null.
 */
package com.elrivan.carapp.manager

import com.melvotor.adapter.search.data.rsearch.POIBObj
import com.melvotor.adapter.search.rsearch.UnifiedSearchResult
import com.elrivan.carapp.model.AutoError

data class AutoSearchResult(
    val ret: AutoError,
    val data: UnifiedSearchResult? = null,
    val ref: List<POIBObj>? = null,
)
