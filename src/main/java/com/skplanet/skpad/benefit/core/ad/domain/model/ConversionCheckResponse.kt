/*
 * Gson model of the conversion check reply: one boolean result.
 */
package com.skplanet.skpad.benefit.core.ad.domain.model

import com.google.gson.annotations.SerializedName

data class ConversionCheckResponse(
    @SerializedName("result") val result: Boolean
)
