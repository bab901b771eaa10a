package com.melvotor.activities.route

import com.melvotor.adapter.location.LocationInfo
import com.melvotor.adapter.location.PositionManager
import com.melvotor.adapter.route.RouteLocationInfo

class CurrentPositionSource : RouteLocationInfo {
    /**
     * Reads the position anew on every call; nothing is cached here.
     */
    override fun getLocation(): LocationInfo = PositionManager.getInstance().getCurPosition(0)

    override fun getLabel(): String = "S"
}
