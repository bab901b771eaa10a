package com.skplanet.skpad.benefit.core.ad.domain.repository

import com.skplanet.skpad.benefit.core.ad.domain.model.AdRequest
import com.skplanet.skpad.benefit.core.ad.domain.model.AdResult
import io.reactivex.Single

/**
 * Ads of a unit from the ad server.
 */
interface AdRepository {
    fun fetchAds(adRequest: AdRequest): Single<AdResult>
}
