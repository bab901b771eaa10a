/*
 * Holds ad and content settings that Gson reads from JSON. Each snake_case key maps to a camelCase
 * property through its SerializedName annotation.
 */
package com.skplanet.lib.apiclient.feature.ad

import com.google.gson.annotations.SerializedName

/**
 * Ratios, filtering words and the reload flag are kept as raw Strings, so any parsing of them is
 * left to the code that reads these settings.
 */
data class Settings(
    @SerializedName("ad_request_interval") val adRequestInterval: Int,
    @SerializedName("content_request_interval") val contentRequestInterval: Int,
    @SerializedName("feed_ratio") val feedRatio: String,
    @SerializedName("filtering_words") val filteringWords: String,
    @SerializedName("first_screen_ratio") val firstScreenRatio: String,
    @SerializedName("pager_ratio") val pagerRatio: String,
    @SerializedName("reload_after_interaction") val reloadAfterInteraction: String,
    @SerializedName("web_ua") val webUa: String,
    @SerializedName("auto_loading_enabled") val autoLoadingEnabled: Boolean,
    @SerializedName("auto_loading_limit") val autoLoadingLimit: Int,
    @SerializedName("auto_loading_is_last") val autoLoadingIsLast: Boolean
)
