/*
 * Passes reward, conversion-check and reward-event calls straight through to the injected
 * RewardDataSource, returning its Singles unchanged.
 */
package com.skplanet.skpad.benefit.core.ad.data.repository

import com.skplanet.skpad.benefit.core.ad.data.source.RewardDataSource
import com.skplanet.skpad.benefit.core.ad.domain.model.ConversionCheckResponse
import com.skplanet.skpad.benefit.core.ad.domain.model.RewardRequest
import com.skplanet.skpad.benefit.core.ad.domain.repository.RewardRepository

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class RewardRepositoryImpl @Inject constructor(private val rewardDataSource: RewardDataSource) :
  RewardRepository {
  /**
   * pbUrl is handed on with the request; the Response<Void> carries only status and headers, with
   * no body to parse.
   */
  override fun requestReward(request: RewardRequest, pbUrl: String): Single<Response<Void>> {
    return rewardDataSource.requestReward(request, pbUrl)
  }

  override fun requestConversionCheck(conversionCheckUrl: String): Single<ConversionCheckResponse> {
    return rewardDataSource.requestConversionCheck(conversionCheckUrl)
  }

  /**
   * Kotlin's Void and java.lang.Void are the same type here, so this matches the return shape of
   * requestReward.
   */
  override fun requestRewardEvent(eventUrl: String): Single<Response<java.lang.Void>> {
    return rewardDataSource.requestRewardEvent(eventUrl)
  }
}
