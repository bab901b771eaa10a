/*
 * Sends a POST to "support/contact/reward" about an offer reward, using a BehaviorExecutor built
 * from the shared BehaviorContext, and reports the outcome to the caller's response callback. The
 * server's ResVoid body is not read. Success carries Unit, and failure carries the executor's
 * Failure.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

/**
 * Asks about a missing offer reward; fields left out are not sent.
 */
internal class PostContactReward(private val behaviorContext: BehaviorContext) {

    /**
     * advertiseId and deviceAdid are put into the map on every call. Each nullable argument is
     * added only when it is not null, so title = "" is still sent, while title = null adds no key.
     */
    operator fun invoke(
        contactId: String?,
        advertiseId: String,
        title: String?,
        contents: String?,
        state: Int?,
        resultMsgType: Int?,
        deviceId: String?,
        deviceAdid: String,
        phone: String?,
        userName: String?,
        response: (BehaviorResult<Unit>) -> Unit
    ) {
        // invoke returns nothing. The outcome reaches the caller only through response, from one
        // of the two callback methods below.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "support/contact/reward",
            version = "1.0.0",
            method = BehaviorExecutor.Method.POST,
            manualQueryFields = hashMapOf<String, Any?>().apply {
                // Keys use the server's spelling (contactID, advertiseID, deviceADID), not the
                // parameter names, so renaming a key changes the request.
                if (contactId != null) {
                    this["contactID"] = contactId
                }
                this["advertiseID"] = advertiseId
                if (title != null) {
                    this["title"] = title
                }
                if (contents != null) {
                    this["contents"] = contents
                }
                if (state != null) {
                    this["state"] = state
                }
                if (resultMsgType != null) {
                    this["resultMsgType"] = resultMsgType
                }
                if (deviceId != null) {
                    this["deviceID"] = deviceId
                }
                this["deviceADID"] = deviceAdid
                if (phone != null) {
                    this["phone"] = phone
                }
                if (userName != null) {
                    this["userName"] = userName
                }
            },
            modelClass = ResVoid::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResVoid> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // The parsed body is ignored, and only the fact of success is passed on.
                override fun onSuccess(success: ResVoid) {
                    response(BehaviorResult.postSuccess(Unit))
                }
            }
        ).execute()
    }
}
