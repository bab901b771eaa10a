/*
 * Forwards event url hits and block-ad requests to the injected EventUrlDataSource.
 */
package com.skplanet.skpad.benefit.core.ad.data.repository

import com.skplanet.skpad.benefit.core.ad.data.source.EventUrlDataSource
import com.skplanet.skpad.benefit.core.ad.domain.model.BlockAdRequest
import com.skplanet.skpad.benefit.core.ad.domain.repository.EventUrlRepository

import javax.inject.Inject

class EventUrlRepositoryImpl @Inject constructor(private val eventUrlDataSource: EventUrlDataSource) :
  EventUrlRepository {
  /**
   * Returns nothing, so callers get no success or failure signal; any result handling stays inside
   * the data source.
   */
  override fun request(url: String) {
    eventUrlDataSource.request(url)
  }

  override fun requestBlockAd(blockAdRequest: BlockAdRequest) {
    eventUrlDataSource.requestBlockAd(blockAdRequest)
  }
}
