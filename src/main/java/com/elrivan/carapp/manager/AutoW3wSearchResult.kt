/*
 * Pairs an AutoError outcome with optional ResW3wWordSearch data and a newQuery string that
 * callers may omit.
 */
package com.elrivan.carapp.manager

import com.melvotor.activities.search.w3w.ResW3wWordSearch
import com.elrivan.carapp.model.AutoError

data class AutoW3wSearchResult(
    val ret: AutoError,
    val data: ResW3wWordSearch? = null,
    val newQuery: String = "",
)
