package com.skplanet.skpad.benefit.core.models

import com.google.gson.annotations.SerializedName

/**
 * An ad drawn by its own HTML, in a box of width by height dp.
 */
data class CreativeHtml(
    @SerializedName("html")
    val html: String? = null,
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0
) : Creative()
