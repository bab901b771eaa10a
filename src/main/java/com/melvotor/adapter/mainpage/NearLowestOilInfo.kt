/*
 * Holds one nullable POIAObj as a SearchResponse subtype; poi stays null when unset.
 */
package com.melvotor.adapter.mainpage

import com.melvotor.adapter.search.data.rsearch.POIAObj
import com.melvotor.adapter.search.rsearch.SearchResponse

data class NearLowestOilInfo(
    var poi : POIAObj? = null
): SearchResponse()
