/*
 * Holds a roulette air-mile total, its converted cash amount and a period string.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep

@Keep
data class ResRoulette(var totalAirMile: Int = 0,
                       var convertedCash: Int = 0,
                       var roulettePeriod: String = "")
