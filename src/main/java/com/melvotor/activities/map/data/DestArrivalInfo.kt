/*
 * Groups destination name, driving distance, driving time and fee, each held as a String.
 */
package com.melvotor.activities.map.data

data class DestArrivalInfo(
    val destName: String,
    val driveDist: String,
    val driveTime: String,
    val paidFee: String,
)
