/*
 * Fills default route inputs from shared singletons: the current location as origin, the preferred
 * oil codes as via points, and a name from the saved oil setting.
 */
package com.melvotor.adapter.route

import com.melvotor.adapter.location.LocationInfo
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.adapter.search.routearound.oil.OilAdapter
import com.melvotor.utils.PreferenceManager2

abstract class RouteParamBase : RouteDataSource {

    override fun getOrigin(): LocationInfo =
        LocationManager2.getInstance().getCurrentLocation(0)

    override fun getViaPoints(): Array<CategoryItem> =
        OilAdapter.get().getOilCodeByPreference()
            .map { CategoryItem(it) }
            .toTypedArray()

    override fun getRouteName(): String {
        // An unset key reads as 0 and becomes "1", while a stored 3 becomes "4".
        val oil = PreferenceManager2.getInstance().getInt("keySetMyOil", 0)
        // 저장값 4는 "0"으로, 그 외는 1을 더한 값으로 전달
        return if (oil == 4) "0" else (oil + 1).toString()
    }
}
