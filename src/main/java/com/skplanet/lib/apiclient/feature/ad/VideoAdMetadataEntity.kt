/*
 * Carries video ad metadata that Gson parses from JSON, with the nested minimum_time object read
 * into a VideoAdMinimumTime.
 */
package com.skplanet.lib.apiclient.feature.ad

import com.google.gson.annotations.SerializedName

/**
 * The JSON key visible_final fills webViewMode, so this property's name does not match its key.
 */
data class VideoAdMetadataEntity(
    @SerializedName("minimum_time") val minimumTime: VideoAdMinimumTime,
    @SerializedName("show_landing_page_on_overlay") val showLandingPageOnOverlay: Boolean,
    @SerializedName("final_landing_beacon") val finalLandingBeacon: String,
    @SerializedName("postback_url") val postbackUrl: String,
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("visible_final") val webViewMode : Boolean
)
