package com.skplanet.skpad.benefit.core.ad.domain.usecase

import com.skplanet.skpad.benefit.core.ad.domain.repository.RewardRepository
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.c0

class RequestRewardEventUseCase @Inject constructor(
        private val rewardRepository: RewardRepository
) {
    /**
     * The repository's Single is passed through unchanged, with no scheduling or error mapping.
     */
    fun execute(eventUrl: String): Single<c0<Void>> {
        return rewardRepository.requestRewardEvent(eventUrl)
    }
}
