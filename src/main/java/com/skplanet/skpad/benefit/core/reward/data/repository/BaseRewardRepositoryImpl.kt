/*
 * Fulfils the reward repository contract by passing each call straight to the injected data
 * source, with no caching, mapping or error handling of its own. Creation and issuance come back
 * as Rx Singles, while the PB request is a Retrofit Call.
 */
package com.skplanet.skpad.benefit.core.reward.data.repository

import com.skplanet.skpad.benefit.core.reward.data.source.BaseRewardDataSource
import com.skplanet.skpad.benefit.core.reward.domain.model.BaseRewardData
import com.skplanet.skpad.benefit.core.reward.domain.model.BaseRewardResponse
import com.skplanet.skpad.benefit.core.reward.domain.model.CreateBaseRewardRequest
import com.skplanet.skpad.benefit.core.reward.domain.model.IssueBaseRewardRequest
import com.skplanet.skpad.benefit.core.reward.domain.repository.BaseRewardRepository
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Call

class BaseRewardRepositoryImpl @Inject constructor(val baseRewardDataSource: BaseRewardDataSource) :
    BaseRewardRepository {
    override fun createBaseReward(createBaseRewardRequest: CreateBaseRewardRequest): Single<BaseRewardResponse> {
        return baseRewardDataSource.createBaseReward(createBaseRewardRequest)
    }

    /**
     * Forwards to the data source's issueReward; the result type is BaseRewardData, not the
     * BaseRewardResponse that creation returns.
     */
    override fun issueBaseReward(issueBaseRewardRequest: IssueBaseRewardRequest): Single<BaseRewardData> {
        return baseRewardDataSource.issueReward(issueBaseRewardRequest)
    }

    /**
     * Call<Void> carries no response body, only the HTTP outcome.
     */
    override fun requestBaseRewardPB(url: String): Call<Void> {
        return baseRewardDataSource.requestBaseRewardPB(url)
    }
}
