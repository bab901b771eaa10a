/*
 * Passes a reward event URL to the reward repository and returns the raw Retrofit response, which
 * carries no body.
 */
package com.skplanet.skpad.benefit.core.ad.domain.usecase

import com.skplanet.skpad.benefit.core.ad.domain.repository.RewardRepository
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class RequestRewardEventUseCase @Inject constructor(
        private val rewardRepository: RewardRepository
) {
    fun execute(eventUrl: String): Single<Response<Void>> {
        return rewardRepository.requestRewardEvent(eventUrl)
    }
}
