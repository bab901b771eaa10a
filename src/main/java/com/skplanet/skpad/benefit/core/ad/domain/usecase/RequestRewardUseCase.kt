/*
 * Sends a reward request to the given postback URL through the reward repository. The caller gets
 * the bodiless Retrofit response and checks the status itself.
 */
package com.skplanet.skpad.benefit.core.ad.domain.usecase

import com.skplanet.skpad.benefit.core.ad.domain.model.RewardRequest
import com.skplanet.skpad.benefit.core.ad.domain.repository.RewardRepository
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class RequestRewardUseCase @Inject constructor(
        private val rewardRepository: RewardRepository
) {
    fun execute(request: RewardRequest, pbUrl: String): Single<Response<Void>> {
        return rewardRepository.requestReward(request, pbUrl);
    }
}
