/*
 * Defines the data-layer contract for base rewards. The create and issue calls return RxJava
 * Singles, while the postback is a Retrofit Call that the caller must execute or enqueue itself.
 */
package com.skplanet.skpad.benefit.core.reward.data.source

import com.skplanet.skpad.benefit.core.reward.domain.model.BaseRewardData
import com.skplanet.skpad.benefit.core.reward.domain.model.BaseRewardResponse
import com.skplanet.skpad.benefit.core.reward.domain.model.CreateBaseRewardRequest
import com.skplanet.skpad.benefit.core.reward.domain.model.IssueBaseRewardRequest
import io.reactivex.Single
import retrofit2.Call

/**
 * Where base reward calls go; BaseRewardDataSourceRetrofit sends them to the reward server.
 */
interface BaseRewardDataSource {
    fun createBaseReward(createBaseRewardRequest: CreateBaseRewardRequest): Single<BaseRewardResponse>

    fun issueReward(issueBaseRewardRequest: IssueBaseRewardRequest): Single<BaseRewardData>

    /**
     * Nothing is sent until the returned Call runs.
     */
    fun requestBaseRewardPB(url: String): Call<Void>
}
