/*
 * Loads the offerwall entries for the block main screen of one service with a GET to the blockMain
 * path, version 1.0.0. Like the other retrievers here, it builds one BehaviorExecutor per call
 * from the BehaviorContext with the bearer token type. It forwards the outcome to the response
 * lambda as a BehaviorResult, which carries a list on success.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.ResOfwMain
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwMainData

internal class RetrieveMain(private val behaviorContext: BehaviorContext) {

    operator fun invoke(blockServiceId: String, response: (BehaviorResult<out List<OfwMainData>>) -> Unit) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "advertising/offerwalls/blockMain",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            manualQueryFields = hashMapOf<String, Any?>().apply {
                // The app ID is already passed to the executor above, and it is also added here as
                // the appID query field, next to blockServiceID.
                this["appID"] = behaviorContext.appId
                this["blockServiceID"] = blockServiceId
            },
            modelClass = ResOfwMain::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResOfwMain> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResOfwMain) {
                    // Only the result field is forwarded, and the caller's lambda receives it
                    // typed as a list of OfwMainData.
                    response(BehaviorResult.postSuccess(success.result))
                }
            }).execute()
    }
}
