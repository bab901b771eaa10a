/*
 * Groups pedestrian signal entries under one node ID; info_list has no default, so every
 * construction must supply it.
 */
package com.melvotor.adapter.trafficlight

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

@Keep
data class ResTrafficLightWalker(
    var nodeID: Long = 0L,
    var listCnt: Int = 0,
    var info_list: List<ResTrafficWalkerInfo>
) : SearchResponse()
