/*
 * Holds the video creative fields that plain and VAST videos share; Gson fills them from JSON, and
 * a field the JSON lacks keeps the default set here.
 */
package com.skplanet.skpad.benefit.core.models

import com.google.gson.annotations.SerializedName

/**
 * A video ad. templateType is the shape of its player.
 */
open class CreativeVideo : Creative() {

    enum class TemplateType {
        @SerializedName("VERTICAL")
        VERTICAL,
        @SerializedName("LANDSCAPE")
        LANDSCAPE
    }

    @SerializedName("template_type")
    val templateType: TemplateType? = null
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null
    /**
     * A plain string rather than AutoplayType; it stays "ENABLED" when the JSON has no autoplay
     * key.
     */
    @SerializedName("autoplay")
    val autoplay: String = "ENABLED"
    @SerializedName("allow_replay")
    val allowReplay: Boolean? = null
}
