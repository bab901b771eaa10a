/*
 * Converts remaining distance and seconds into a car navigation travel estimate, with the arrival
 * time in the Asia/Seoul zone.
 */
package com.elrivan.carapp.model

import androidx.car.app.model.CarColor
import androidx.car.app.model.DateTimeWithZone
import androidx.car.app.navigation.model.TravelEstimate
import com.elrivan.carapp.toDistance
import java.util.TimeZone

data class TravelEstimateData(val remainingDistance: Long, val remainingTimeSeconds: Long) {
    fun toTravelEstimate(): TravelEstimate {
        // Arrival is the current whole seconds plus the remaining seconds, converted back to
        // milliseconds; for example, now 1000700 ms with 60 remaining gives 1060000 ms.
        val pickupDest = TravelEstimate.Builder(
            remainingDistance.toDistance(),
            DateTimeWithZone.create(
                (System.currentTimeMillis() / 1000 + remainingTimeSeconds) * 1000,
                TimeZone.getTimeZone("Asia/Seoul")
            )
        ).setRemainingTimeSeconds(remainingTimeSeconds)
            .setRemainingDistanceColor(CarColor.BLUE)
            .setRemainingTimeColor(CarColor.GREEN)
            .build()
        return pickupDest
    }
}
