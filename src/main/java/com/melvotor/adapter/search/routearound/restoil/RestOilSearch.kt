package com.melvotor.adapter.search.routearound.restoil

import com.melvotor.adapter.search.data.around.OilObjInRest
import com.melvotor.adapter.search.routearound.oil.OilRouteManager

/**
 * Oil prices of highway rest areas for the guidance highway list, read from OilRouteManager's
 * rest-area cache; names not cached yet are requested in one batch.
 */
object RestOilSearch {

    /**
     * The cached stations of the rest area, or an empty list while its prices are not known.
     */
    @JvmStatic
    fun searchOilObjects(restAreaName: String?): ArrayList<OilObjInRest> {
        val oilObjects = ArrayList<OilObjInRest>()
        if (restAreaName != null) {
            OilRouteManager.getInstance().getCachedRest(restAreaName)?.let { oilObjects.add(it) }
        }
        return oilObjects
    }

    /**
     * The station name cached for the rest area, or an empty string.
     */
    @JvmStatic
    fun getOilAreaName(restAreaName: String?): String {
        if (restAreaName == null) return ""
        return OilRouteManager.getInstance().getCachedRest(restAreaName)?.name ?: ""
    }

    /**
     * Requests the prices of the given rest areas; answers land in OilRouteManager's cache.
     */
    @JvmStatic
    fun saveOilList(restAreaNames: ArrayList<String>) {
        OilRouteManager.getInstance().requestRests(restAreaNames)
    }
}
