/*
 * Wraps a single nullable POIAObj so one nearby place can be passed as a SearchResponse.
 */
package com.melvotor.adapter.mainpage

import com.melvotor.adapter.search.data.rsearch.POIAObj
import com.melvotor.adapter.search.rsearch.SearchResponse

data class NearHotPlaceInfo(
    var poi: POIAObj? = null
) : SearchResponse() {
    override fun toString(): String {
        return "NearHotPlaceInfo(poi=$poi)"
    }
}
