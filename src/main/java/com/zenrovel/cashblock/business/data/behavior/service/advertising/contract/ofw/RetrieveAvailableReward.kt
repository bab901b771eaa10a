/*
 * Fetches the offerwall reward available to one device in one block service with a single GET to
 * the available-offerwalls path, version 1.0.0. Each call builds a fresh BehaviorExecutor from the
 * shared BehaviorContext with the bearer token type, so nothing is kept between calls except the
 * context. The outcome reaches the caller only through the response lambda, wrapped as a
 * BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.ResOfwAvailableReward
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwAvailableRewardData

internal class RetrieveAvailableReward(private val behaviorContext: BehaviorContext) {

    /**
     * Both identifiers go out as manual query fields. On success, only the result field of the
     * decoded ResOfwAvailableReward is passed on, not the whole response.
     */
    operator fun invoke(
        blockServiceId: String,
        deviceAdid: String,
        response: (BehaviorResult<OfwAvailableRewardData>) -> Unit
    ) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "advertising/offerwalls/available",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            manualQueryFields = hashMapOf<String, Any?>().apply {
                // These keys use the server's spelling, deviceADID and blockServiceID, not the
                // parameter names, so renaming the Kotlin parameters leaves the request unchanged.
                this["deviceADID"] = deviceAdid
                this["blockServiceID"] = blockServiceId
            },
            modelClass = ResOfwAvailableReward::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResOfwAvailableReward> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    // The executor's Failure is passed through unchanged inside postFailure, and
                    // this callback makes no retry.
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResOfwAvailableReward) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }).execute()
    }
}
