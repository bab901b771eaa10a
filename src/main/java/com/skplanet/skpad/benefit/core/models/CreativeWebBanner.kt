package com.skplanet.skpad.benefit.core.models

import com.google.gson.annotations.SerializedName

/**
 * A banner ad shown as a web page.
 */
data class CreativeWebBanner(
    @SerializedName("url")
    val url: String? = null
) : Creative()
