/*
 * Carries the SKPAdVideoComponent that the landing screen retrieves from Injections by integer
 * key.
 */
package com.skplanet.video.landing

import com.skplanet.video.di.SKPAdVideoComponent

data class LandingData(
    val skpAdVideoComponent: SKPAdVideoComponent
)
