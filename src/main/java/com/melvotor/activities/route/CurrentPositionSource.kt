/*
 * Supplies a route point from the current location, read anew on every getLocation call, always
 * under the fixed label "S".
 */
package com.melvotor.activities.route

import com.melvotor.adapter.location.LocationInfo
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.adapter.route.RouteLocationInfo

class CurrentPositionSource : RouteLocationInfo {
    override fun getLocation(): LocationInfo = LocationManager2.getInstance().getCurrentLocation(0)

    override fun getLabel(): String = "S"
}
