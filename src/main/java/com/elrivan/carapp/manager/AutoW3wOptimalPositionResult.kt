/*
 * Pairs an AutoError outcome with optional OptimalEntryPoints data, null unless supplied.
 */
package com.elrivan.carapp.manager

import com.melvotor.adapter.search.rsearch.OptimalEntryPoints
import com.elrivan.carapp.model.AutoError

data class AutoW3wOptimalPositionResult(
    val ret: AutoError,
    val data: OptimalEntryPoints? = null,
)
