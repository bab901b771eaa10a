/*
 * Requests the app initialize endpoint with a GET that carries the publisher ID, app key and
 * device ID, and hands the parsed publisher data or the failure to the caller's callback. A
 * BehaviorExecutor is built from the shared BehaviorContext, with ResPublisher named as the
 * response class, and the callback object wraps either outcome in a BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.publisher.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.publisher.respose.ResPublisher
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.publisher.entity.PublisherData

internal class RetrieveInitializer(private val behaviorContext: BehaviorContext) {
    /**
     * publisherAAID is sent under the key deviceADID. The method returns nothing, so the response
     * callback is the only way to get the outcome.
     */
    operator fun invoke(publisherID: String, publisherAppKey: String, publisherAAID: String, response: (BehaviorResult<PublisherData>) -> Unit) {
        // Uses the UNDEFINE token type, unlike the reward box requests, which use BLOCK_BEARER.
        BehaviorExecutor(
            context = behaviorContext.context,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            networkTokenType = BlockNetworkTokenType.UNDEFINE,
            appId = behaviorContext.appId,
            path = "app/initialize",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            manualQueryFields = hashMapOf(
                "publisherID" to publisherID,
                "publisherAppKey" to publisherAppKey,
                "deviceADID" to publisherAAID
            ),
            modelClass = ResPublisher::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResPublisher> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    val result = BehaviorResult.postFailure<PublisherData>(
                        failure = failure
                    )
                    response(result)
                }

                // success.result is the PublisherData that ResPublisher.mapper built from the
                // reply.
                override fun onSuccess(success: ResPublisher) {
                    val result = BehaviorResult.postSuccess(
                        data = success.result
                    )
                    response(result)
                }
            }
        ).execute()
    }
}
