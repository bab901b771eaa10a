package com.skplanet.skpad.benefit.core.reward.domain.repository

import com.skplanet.skpad.benefit.core.reward.domain.model.BaseRewardData
import com.skplanet.skpad.benefit.core.reward.domain.model.BaseRewardResponse
import com.skplanet.skpad.benefit.core.reward.domain.model.CreateBaseRewardRequest
import com.skplanet.skpad.benefit.core.reward.domain.model.IssueBaseRewardRequest
import io.reactivex.Single
import retrofit2.Call

/**
 * The user's base reward of a unit: create it, issue it, and call its postback url.
 */
interface BaseRewardRepository {
    fun createBaseReward(createBaseRewardRequest: CreateBaseRewardRequest): Single<BaseRewardResponse>

    fun issueBaseReward(issueBaseRewardRequest: IssueBaseRewardRequest): Single<BaseRewardData>

    fun requestBaseRewardPB(url: String): Call<Void>
}
