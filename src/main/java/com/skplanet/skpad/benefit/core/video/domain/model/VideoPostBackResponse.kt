/*
 * Gson-parsed postback reply: a status and an optional postback URL read from the pb_url key.
 */
package com.skplanet.skpad.benefit.core.video.domain.model

import com.google.gson.annotations.SerializedName

data class VideoPostBackResponse (
    @SerializedName("status" ) val status: String,
    @SerializedName("pb_url" ) val pbUrl: String?
)
