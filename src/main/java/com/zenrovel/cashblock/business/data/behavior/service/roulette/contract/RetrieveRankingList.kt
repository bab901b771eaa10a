/*
 * Fetches the roulette ranking list with a GET to roulette/ranking/list. It hands back the
 * RankingMessageData list from ResRankingList through the response lambda, wrapped in a
 * BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.roulette.response.ResRankingList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.roulette.entity.RankingMessageData

internal class RetrieveRankingList(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        response: (BehaviorResult<List<RankingMessageData>>) -> Unit
    ) {
        // No manualQueryFields argument is given, so the executor's default applies for that
        // parameter. The call takes no caller input besides the response lambda.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "roulette/ranking/list",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            modelClass = ResRankingList::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRankingList> {
                // The executor's Failure is forwarded as is inside postFailure.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // On success the list from getResult() is passed through with no filtering or
                // sorting here.
                override fun onSuccess(success: ResRankingList) {
                    response(BehaviorResult.postSuccess(success.getResult()))
                }
            }
        ).execute()
    }
}
