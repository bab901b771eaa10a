/*
 * Records an offerwall impression with a POST of the service id and the advertise id, and returns
 * the parsed OfwImpressionItemData.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.ResOfwImpression
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwImpressionItemData

internal class PostImpression(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        blockServiceId: String,
        advertiseId: String,
        response: (BehaviorResult<OfwImpressionItemData>) -> Unit
    ) {
        // Filed under its path, so every impression in flight shares that queue tag.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "advertising/offerwalls/impression",
            version = "1.0.0",
            method = BehaviorExecutor.Method.POST,
            manualQueryFields = hashMapOf<String, Any?>().apply {
                this["blockServiceID"] = blockServiceId
                // For example, the ids "s1" and "ad1" give the body
                // {"blockServiceID":"s1","advertiseID":"ad1"}, and no device fields are sent.
                this["advertiseID"] = advertiseId
            },
            modelClass = ResOfwImpression::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResOfwImpression> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResOfwImpression) {
                    // Only result is passed on. A parse error in ResOfwImpression.mapper surfaces
                    // as a status-0 Failure named after the exception class.
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
