package com.skplanet.skpad.benefit.core.models

import com.google.gson.annotations.SerializedName

/**
 * A video ad described by a VAST tag, with the click-through page and the urls a click reports to.
 */
class CreativeVastVideo : CreativeVideo() {
    @SerializedName("vast_tag")
    val vastTag: String? = null
    @SerializedName("vast_click_through")
    val vastClickThrough: String? = null
    @SerializedName("vast_click_trackings")
    val vastClickTrackings: List<String>? = null
}
