/*
 * Serves ad requests for the domain layer by handing each AdRequest unchanged to the injected
 * AdDataSource and returning its Single as is, so threading and error handling come from the data
 * source.
 */
package com.skplanet.skpad.benefit.core.ad.data.repository

import com.skplanet.skpad.benefit.core.ad.data.source.AdDataSource
import com.skplanet.skpad.benefit.core.ad.domain.model.AdRequest
import com.skplanet.skpad.benefit.core.ad.domain.model.AdResult
import com.skplanet.skpad.benefit.core.ad.domain.repository.AdRepository

import io.reactivex.Single

import javax.inject.Inject

class AdRepositoryImpl @Inject constructor(private val adDataSource: AdDataSource) : AdRepository {
  override fun fetchAds(adRequest: AdRequest): Single<AdResult> {
    return adDataSource.fetchAds(adRequest)
  }
}
