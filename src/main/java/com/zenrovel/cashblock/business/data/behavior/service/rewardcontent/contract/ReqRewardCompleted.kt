/*
 * Sends a participation request for one user and one reward content and reports the outcome
 * through a callback. The app id from the shared context and the two arguments go out as GET query
 * fields to BehaviorExecutor, with a bearer token type. On success, the result parsed by
 * ResRewardCompleted is wrapped as a success. Any executor failure is wrapped as a failure
 * instead.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.response.ResRewardCompleted
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.rewardcontent.entity.RewardCompletedData

class ReqRewardCompleted(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        userId: String,
        rewardContentId: String,
        response: (BehaviorResult<RewardCompletedData>) -> Unit,
    ) {
        // These keys become the query field names. appID always comes from the context, so callers
        // cannot choose it.
        val params = hashMapOf(
            "appID" to behaviorContext.appId,
            "userID" to userId,
            "rcID" to rewardContentId,
        )
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "advertising/rc/participate",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            manualQueryFields = params,
            modelClass = ResRewardCompleted::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRewardCompleted> {
                // The failure is passed on unchanged, so callers see the executor's own failure
                // details.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }

                // Only the mapped RewardCompletedData is forwarded. The response wrapper itself is
                // not exposed to the caller.
                override fun onSuccess(success: ResRewardCompleted) {
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
