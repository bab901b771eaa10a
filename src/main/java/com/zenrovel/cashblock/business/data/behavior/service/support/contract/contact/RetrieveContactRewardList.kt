/*
 * Fetches the user's questions about missing offer rewards with a GET on
 * "support/contact/reward/list", passing no query fields. The body is parsed by
 * ResContactRewardList, and the callback gets its list or the executor's Failure.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.support.response.ResContactRewardList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRewardData

internal class RetrieveContactRewardList(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        response: (BehaviorResult<List<RewardContactRewardData>>) -> Unit
    ) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "support/contact/reward/list",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            modelClass = ResContactRewardList::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResContactRewardList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResContactRewardList) {
                    // The list may be empty. Body entries that are not JSON objects are dropped
                    // while parsing, so the list can be shorter than the server's array.
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
