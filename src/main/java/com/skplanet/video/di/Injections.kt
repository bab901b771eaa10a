/*
 * Keeps LandingData in one process-wide map keyed by integer; an entry stays until released, and
 * registering an existing key replaces it.
 */
package com.skplanet.video.di

import com.skplanet.video.landing.LandingData

object Injections {
    private val landingDataMap = mutableMapOf<Int, LandingData>()

    fun registerLandingData(key: Int, landingData: LandingData) {
        landingDataMap[key] = landingData
    }

    fun releaseLandingData(key: Int) {
        landingDataMap.remove(key)
    }

    fun getLandingDataMap(): Map<Int, LandingData> {
        return landingDataMap
    }
}
