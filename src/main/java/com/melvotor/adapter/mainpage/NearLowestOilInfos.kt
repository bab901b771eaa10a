/*
 * Holds a nullable array of POIAObj as a SearchResponse subtype, with readable printing.
 */
package com.melvotor.adapter.mainpage

import com.melvotor.adapter.search.data.rsearch.POIAObj
import com.melvotor.adapter.search.rsearch.SearchResponse

data class NearLowestOilInfos (
    var poi : Array<POIAObj>? = null
) : SearchResponse(){
    /**
     * The data class default would print the array's identity, not its elements; contentToString
     * lists them and gives "null" when poi is null.
     */
    override fun toString(): String {
        return "NearLowestOilInfos(poi=${poi.contentToString()})"
    }
}
