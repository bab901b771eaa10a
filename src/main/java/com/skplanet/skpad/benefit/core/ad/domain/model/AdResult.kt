/*
 * Gson model of the ad payload: the ads, the "cursor" field exposed as pagingKey, and settings.
 * Each is nullable, and settings can be replaced after parsing.
 */
package com.skplanet.skpad.benefit.core.ad.domain.model

import com.google.gson.annotations.SerializedName
import com.skplanet.lib.apiclient.feature.ad.Settings
import com.skplanet.skpad.benefit.core.models.Ad

data class AdResult(
        @SerializedName("ads")
        val ads: Collection<Ad>?,
        @SerializedName("cursor")
        val pagingKey: String?,
        @SerializedName("settings")
        var settings: Settings?
)
