/*
 * Holds unit settings deserialized by Gson: reward, period and limit integers, plus three ratio
 * maps from string keys to integers. Every field is nullable, so a missing JSON field leaves null.
 */
package com.skplanet.lib.apiclient.feature.unit

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("base_reward") val baseReward: Int?,
    @SerializedName("base_init_period") val baseInitPeriod: Int?,
    @SerializedName("base_hour_limit") val baseHourLimit: Int?,
    @SerializedName("feed_ratio") val feedRatio: Map<String, Int>?,
    @SerializedName("first_screen_ratio") val firstScreenRatio: Map<String, Int>?,
    @SerializedName("pager_ratio") val pagerRatio: Map<String, Int>?,
    @SerializedName("page_limit") val pageLimit: Int?,
    @SerializedName("hour_limit") val hourLimit: Int?
)
