/*
 * Fetches the banner direct reward with a GET on the same path that PostDirectReward posts to, and
 * passes on the parsed BannerDirectRewardData.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.banner

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.banner.ResBannerDirectReward
import com.zenrovel.cashblock.domain.model.banner.entity.BannerDirectRewardData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

internal class RetrieveDirectReward(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        response: (BehaviorResult<BannerDirectRewardData>) -> Unit
    ) {
        // No query fields are set, so the request carries only the headers the executor adds. It
        // is tagged by its path, so cancelToQueue on that path also cancels a pending
        // PostDirectReward.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "advertising/banner/directReward",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            modelClass = ResBannerDirectReward::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResBannerDirectReward> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResBannerDirectReward) {
                    // Only bannerReward reaches the caller. If the body fails to parse, the call
                    // never gets here and arrives instead as a status-0 Failure.
                    response(BehaviorResult.postSuccess(success.bannerReward))
                }
            }
        ).execute()
    }
}
