/*
 * Gathers ads from one or more ads blocks, appending each batch after the last, then builds an
 * AdsResponse with the optional paging key and settings.
 */
package com.skplanet.lib.mock.builder

import com.skplanet.lib.apiclient.feature.ad.AdEntity
import com.skplanet.lib.apiclient.feature.ad.AdsResponse
import com.skplanet.lib.apiclient.feature.ad.Settings

class AdsResponseBuilder {
    private val ads: MutableList<AdEntity> = mutableListOf()
    var settings: Settings? = null
    var pagingKey: String? = null

    fun ads(block: Ads.() -> Unit) {
        ads.addAll(Ads().apply(block))
    }

    fun build() = AdsResponse(ads, pagingKey, settings)
}
