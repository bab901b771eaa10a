/*
 * Gson model of the ad reply: a message, a numeric code and an optional result.
 */
package com.skplanet.skpad.benefit.core.ad.domain.model

import com.google.gson.annotations.SerializedName

data class AdResponse(
        @SerializedName("message")
        val message: String,
        @SerializedName("code")
        val code: Int,
        @SerializedName("result")
        val result: AdResult?
)
