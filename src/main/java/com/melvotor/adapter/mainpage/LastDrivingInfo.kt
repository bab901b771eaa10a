/*
 * Search response with a distance kept as text, plus optional start and end locations.
 */
package com.melvotor.adapter.mainpage

import com.melvotor.adapter.search.rsearch.SearchResponse

data class LastDrivingInfo(
    var distance: String? = null,
    var startLoc: DrivingLocInfo? = null,
    var endLoc: DrivingLocInfo? = null
) : SearchResponse()
