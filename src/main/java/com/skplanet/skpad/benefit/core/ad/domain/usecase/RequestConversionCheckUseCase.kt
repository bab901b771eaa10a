/*
 * Passes a conversion-check URL to the reward repository and returns its Single unchanged. Any
 * scheduling or error handling comes from the repository.
 */
package com.skplanet.skpad.benefit.core.ad.domain.usecase

import com.skplanet.skpad.benefit.core.ad.domain.model.ConversionCheckResponse
import com.skplanet.skpad.benefit.core.ad.domain.repository.RewardRepository
import io.reactivex.Single
import javax.inject.Inject

class RequestConversionCheckUseCase @Inject constructor(
        private val rewardRepository: RewardRepository
) {
    fun execute(conversionCheckUrl: String): Single<ConversionCheckResponse> {
        return rewardRepository.requestConversionCheck(conversionCheckUrl)
    }
}
