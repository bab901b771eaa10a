/*
 * Response with a version string and a nullable list of ResTrafficLightListInfo entries.
 */
package com.melvotor.adapter.trafficlight

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

@Keep
data class ResTrafficLightList(
    var ver : String ="",
    var info_list : MutableList<ResTrafficLightListInfo>? = null
) : SearchResponse() {

}
