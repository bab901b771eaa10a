/*
 * Response holding only a nullable list of ResTrafficLightStatusInfo entries, null by default.
 */
package com.melvotor.adapter.trafficlight

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

@Keep
data class ResTrafficLightStatus(
    var info_list : MutableList<ResTrafficLightStatusInfo>? = null
) : SearchResponse() {
}
