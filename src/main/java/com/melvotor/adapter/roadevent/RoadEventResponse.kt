/*
 * Parsed reply for one road event. The cache stores comment only when the inherited resultCode is
 * 0.
 */
package com.melvotor.adapter.roadevent

import com.melvotor.adapter.search.rsearch.SearchResponse

data class RoadEventResponse (var id: String = "", var comment: String = "")
    : SearchResponse() {

    override fun toString(): String {
        return "ResRoadEventInfo(id=$id, comment=$comment)"
    }
}
