/*
 * Holds the feed banner settings read through Gson, and a missing placement reads as NONE, so
 * callers of placement never get null.
 */
package com.skplanet.skpad.benefit.presentation.feed.config

import com.google.gson.annotations.SerializedName

data class FeedBannerConfig(@SerializedName("placement") private val _placement: Placement? = null) {
  companion object {
    const val TAG = "adn_banner"
  }

  enum class Placement {
    @SerializedName("header") HEADER,
    @SerializedName("overlay") OVERLAY,
    NONE
  }

  val placement: Placement
    get() = _placement ?: Placement.NONE
}
