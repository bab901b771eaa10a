/*
 * Fetches what the user must write when asking about one offer's reward, by a GET on
 * "support/contact/reward/message". The advertise id is the only field passed. The body is parsed
 * into ResContactRequireMessage, and the callback gets either its result or the executor's
 * Failure.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.support.response.ResContactRequireMessage
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRequireMessageData

internal class RetrieveContactRequireMessage(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        advertiseId: String,
        response: (BehaviorResult<RewardContactRequireMessageData>) -> Unit
    ) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "support/contact/reward/message",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            manualQueryFields = hashMapOf<String, Any?>().apply {
                // Sent under the key "advertiseID". An empty id is still sent, since no check is
                // made.
                this["advertiseID"] = advertiseId
            },
            modelClass = ResContactRequireMessage::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResContactRequireMessage> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // The message is an empty string when the body has no non-null "message", because
                // ResContactRequireMessage falls back to "".
                override fun onSuccess(success: ResContactRequireMessage) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
