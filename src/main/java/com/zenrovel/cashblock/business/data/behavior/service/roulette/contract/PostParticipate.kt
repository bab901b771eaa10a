/*
 * Enters a roulette by POSTing rouletteID to roulette/participate and reports the
 * RouletteParticipateData read from ResRouletteParticipate. invoke returns nothing. The outcome
 * reaches the caller only through the response lambda, as a BehaviorResult failure or success.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.roulette.response.ResRouletteParticipate
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteParticipateData

internal class PostParticipate(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        rouletteId: String,
        response: (BehaviorResult<RouletteParticipateData>) -> Unit
    ) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "roulette/participate",
            version = "1.0.0",
            method = BehaviorExecutor.Method.POST,
            manualQueryFields = hashMapOf<String, Any?>().apply {
                // rouletteID is the only request field sent; RetrieveRoulette uses the same key.
                this["rouletteID"] = rouletteId
            },
            modelClass = ResRouletteParticipate::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRouletteParticipate> {
                // The executor's Failure object is forwarded unchanged inside postFailure.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // The value comes from getResult() on the response model, unlike the mission and
                // news contracts, which read a result property.
                override fun onSuccess(success: ResRouletteParticipate) {
                    response(BehaviorResult.postSuccess(success.getResult()))
                }
            }
        ).execute()
    }
}
