/*
 * Fetches the reward CPC campaign for a device with a GET on advertising/rewardCPC/campaign and
 * passes the parsed RewardCPCCampaignData to the caller.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.rewardcpc.ResRewardCPCCampaign
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCCampaignData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

internal class RetrieveCampaign(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        deviceAdid: String,
        response: (BehaviorResult<RewardCPCCampaignData>) -> Unit
    ) {
        // A GET, so the ADID travels in the URL query rather than in a body. Cancelling its path
        // tag drops any campaign lookups still pending.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "advertising/rewardCPC/campaign",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            manualQueryFields = hashMapOf<String, Any?>().apply {
                // For example, deviceAdid "a1" gives ?deviceADID=a1, and Uri.Builder
                // percent-encodes any characters that are not safe in a URL.
                this["deviceADID"] = deviceAdid
            },
            modelClass = ResRewardCPCCampaign::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRewardCPCCampaign> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResRewardCPCCampaign) {
                    // Only bannerRewardCampaign reaches the caller. If the body fails to parse,
                    // the result arrives as a status-0 Failure instead.
                    response(BehaviorResult.postSuccess(success.bannerRewardCampaign))
                }
            }
        ).execute()
    }
}
