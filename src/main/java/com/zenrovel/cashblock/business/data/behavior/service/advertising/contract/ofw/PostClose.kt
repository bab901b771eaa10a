/*
 * Tells the server that an offerwall ad was closed by sending its advertise id in a POST body, and
 * reports success without reading the answer.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

internal class PostClose(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        advertiseId: String,
        response: (BehaviorResult<Unit>) -> Unit
    ) {
        // Not tagged, so it files under "advertising/offerwalls/close" and is cancelled by
        // cancelToQueue on that path or by cancelToAllQueue.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "advertising/offerwalls/close",
            version = "1.0.0",
            method = BehaviorExecutor.Method.POST,
            manualQueryFields = hashMapOf<String, Any?>().apply {
                // For example, advertiseId "ad1" gives the body {"advertiseID":"ad1"}. An empty id
                // is still sent, since only null values are dropped.
                this["advertiseID"] = advertiseId
            },
            modelClass = ResVoid::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResVoid> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResVoid) {
                    // Reached on any 2xx status, because ResVoid ignores the body.
                    response(BehaviorResult.postSuccess(Unit))
                }
            }
        ).execute()
    }
}
