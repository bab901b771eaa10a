/*
 * Fetches one roulette by id with a GET to the bare roulette path. It parses the body with
 * ResRouletteView and reports the RouletteData through the response lambda as a BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.roulette.response.ResRouletteView
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteData

internal class RetrieveRoulette(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        rouletteId: String,
        response: (BehaviorResult<RouletteData>) -> Unit
    ) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "roulette",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            manualQueryFields = hashMapOf<String, Any?>().apply {
                // rouletteID is the only request field; PostParticipate sends the same key.
                this["rouletteID"] = rouletteId
            },
            modelClass = ResRouletteView::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRouletteView> {
                // Failure objects pass through unchanged inside postFailure.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // Only the RouletteData from getResult() reaches the caller. RetrieveRouletteList
                // yields the same type, but as a list of many roulettes.
                override fun onSuccess(success: ResRouletteView) {
                    response(BehaviorResult.postSuccess(success.getResult()))
                }
            }
        ).execute()
    }
}
