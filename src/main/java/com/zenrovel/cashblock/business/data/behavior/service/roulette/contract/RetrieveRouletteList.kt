/*
 * Fetches a list of roulettes with a GET to roulette/list. It parses the body with ResRouletteList
 * and reports a List of RouletteData through the response lambda as a BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.roulette.response.ResRouletteList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteData

internal class RetrieveRouletteList(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        response: (BehaviorResult<List<RouletteData>>) -> Unit
    ) {
        // This call sends no request fields. manualQueryFields is omitted, which leaves the
        // executor's default for that parameter.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "roulette/list",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            modelClass = ResRouletteList::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRouletteList> {
                // Failures pass through unchanged, and the caller receives them only through the
                // lambda.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // The list from getResult() is passed on as is. Each element is the same
                // RouletteData type that RetrieveRoulette returns for a single id.
                override fun onSuccess(success: ResRouletteList) {
                    response(BehaviorResult.postSuccess(success.getResult()))
                }
            }
        ).execute()
    }
}
