/*
 * Holds the type string and integer time that Gson reads from a minimum_time object.
 */
package com.skplanet.lib.apiclient.feature.ad

import com.google.gson.annotations.SerializedName

data class VideoAdMinimumTime(
    @SerializedName("type") val type : String,
    @SerializedName("time") val time : Int
)
