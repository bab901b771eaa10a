package com.skplanet.config.model

import com.google.gson.annotations.SerializedName

/**
 * One remote config entry.
 */
data class V1Config(@SerializedName("key") val key: String, @SerializedName("value") val value: String)
