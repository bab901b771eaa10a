/*
 * Wraps a nullable array of POIAObj entries and writes toString, equals and hashCode by hand,
 * since a data class would compare and hash the array by reference.
 */
package com.melvotor.adapter.mainpage

import com.melvotor.adapter.search.data.rsearch.POIAObj
import com.melvotor.adapter.search.rsearch.SearchResponse

data class NearHotPlaceInfoList(
    var poi: Array<POIAObj?>? = null
) : SearchResponse() {
    override fun toString(): String {
        // contentToString lists each element, and it prints "null" when the array itself is null.
        return "NearHotPlaceInfos(poi=${poi.contentToString()})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or any other type is never equal.
        if (other !is NearHotPlaceInfoList) return false

        // arrays are compared by reference
        if (poi != other.poi) return false

        return true
    }

    /**
     * Hashes the array's contents, or returns 0 when the array is null.
     */
    override fun hashCode(): Int {
        return poi?.contentHashCode() ?: 0
    }
}
