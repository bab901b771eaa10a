/*
 * Sends a POST to rewardbox/open for one user and box, and reports the resulting RewardBoxReward
 * or the failure through a callback. The fields are collected in a map and handed to a
 * BehaviorExecutor together with the path, version and response class ResRewardBoxOpen, and
 * execute() starts the request. The callback wraps either outcome in a BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response.ResRewardBoxOpen
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxReward

internal class PostOpen(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        userId: String,
        boxId: String,
        response: (BehaviorResult<RewardBoxReward>) -> Unit
    ) {
        // appID comes from the shared context rather than from the caller, so every open request
        // carries the context's app ID.
        val dataMap = hashMapOf<String, Any>(
            "appID" to behaviorContext.appId,
            "userID" to userId,
            "boxID" to boxId
        )
        // Uses BLOCK_BEARER as the token type, unlike the initialize request, which uses UNDEFINE.
        BehaviorExecutor(
            context = behaviorContext.context,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            appId = behaviorContext.appId,
            path = "rewardbox/open",
            version = "1.0.0",
            method = BehaviorExecutor.Method.POST,
            manualQueryFields = dataMap,
            modelClass = ResRewardBoxOpen::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRewardBoxOpen> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    val result = BehaviorResult.postFailure<RewardBoxReward>(
                        failure = failure
                    )
                    response(result)
                }

                // success.result is the value ResRewardBoxOpen holds for this response.
                override fun onSuccess(success: ResRewardBoxOpen) {
                    val result = BehaviorResult.postSuccess(
                        data = success.result
                    )
                    response(result)
                }
            }
        ).execute()
    }
}
