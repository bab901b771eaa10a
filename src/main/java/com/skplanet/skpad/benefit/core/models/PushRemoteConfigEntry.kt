/*
 * Holds one push entry read by Gson and derives its hour from the schedule string, which has the
 * form hour, colon, minute.
 */
package com.skplanet.skpad.benefit.core.models

import com.google.gson.annotations.SerializedName

data class PushRemoteConfigEntry(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("schedule_hour_minute")
    val scheduleHourMinute: String
) {
    val hour: Int
        get() = try {
            // For example "09:30" gives 9; a string without a colon is parsed whole, and text that
            // is not a number gives -1.
            scheduleHourMinute.substringBefore(":").toInt()
        } catch (e: NumberFormatException) {
            -1
        }
}
