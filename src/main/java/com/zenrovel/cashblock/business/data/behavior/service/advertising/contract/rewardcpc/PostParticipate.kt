/*
 * Joins a reward CPC campaign with a POST of the device ADID and the campaign id, and returns the
 * parsed RewardCPCParticipateData.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.rewardcpc.ResRewardCPCParticipate
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCParticipateData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

internal class PostParticipate(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        deviceAdid: String,
        cpcId: String,
        response: (BehaviorResult<RewardCPCParticipateData>) -> Unit
    ) {
        // The verifier creates the BLOCK_BEARER token inside each request, so a changed token is
        // used from the next call on.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "advertising/rewardCPC/participate",
            version = "1.0.0",
            method = BehaviorExecutor.Method.POST,
            manualQueryFields = hashMapOf<String, Any?>().apply {
                this["deviceADID"] = deviceAdid
                // For example, deviceAdid "a1" and cpcId "7" give {"deviceADID":"a1","cpcID":"7"}.
                // Both values are strings, so the id is sent quoted.
                this["cpcID"] = cpcId
            },
            modelClass = ResRewardCPCParticipate::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRewardCPCParticipate> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResRewardCPCParticipate) {
                    // Only result reaches the caller, and the ResRewardCPCParticipate wrapper is
                    // dropped.
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
