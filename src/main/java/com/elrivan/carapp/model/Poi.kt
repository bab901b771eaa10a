package com.elrivan.carapp.model

import com.melvotor.activities.search.view.AbsRsearchMainView

/**
 * Only poiName can be reassigned; the other fields are fixed at construction, and the opt fields
 * stay null unless passed in.
 */
data class Poi(
    var poiName: String,
    val distance: Int,
    val description: String,
    val oilOption: String,
    // 도로통제에 의한 차량 진입 불가능 여부 포함됨
    val isRoadBlockingTime: Boolean = false,

    val poiObject: AbsRsearchMainView? = null,
    val optRpX: Int? = null,
    val optRpY: Int? = null,
    val optName: String? = null,
    val optJibun: String? = null,
    val optRoad: String? = null,
)
{
    /**
     * POI id of poiObject, the id the main screen keys its home and office routes on; null
     * without a poiObject.
     */
    val poiid: Int? get() = poiObject?.getPOIID()

    /**
     * Replaces the generated text: it is labelled POI, and poiObject is printed under the key
     * poiaobj.
     */
    override fun toString(): String {
        return "POI(name=$poiName, dist=$distance, description=$description, oilOption=$oilOption, isRoadBlockingTime=$isRoadBlockingTime, poiaobj=$poiObject, optRpX=$optRpX, optRpY=$optRpY, optName=$optName, optJibun=$optJibun, optRoad=$optRoad)"
    }
}
