package com.skplanet.skpad.benefit.core.ad.domain.repository

import com.skplanet.skpad.benefit.core.ad.domain.model.ConversionCheckResponse
import com.skplanet.skpad.benefit.core.ad.domain.model.RewardRequest
import io.reactivex.Single
import retrofit2.Response

/**
 * Reward calls of a campaign: the reward and reward-event urls and the conversion check.
 */
interface RewardRepository {
    fun requestReward(request: RewardRequest, pbUrl: String): Single<Response<Void>>

    fun requestConversionCheck(conversionCheckUrl: String): Single<ConversionCheckResponse>

    fun requestRewardEvent(eventUrl: String): Single<Response<Void>>
}
