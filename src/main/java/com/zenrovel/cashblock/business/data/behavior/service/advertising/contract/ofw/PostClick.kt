/*
 * Posts an offerwall click as a JSON body and returns the parsed OfwClickData. The four required
 * ids are always put in the body.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.ResOfwClick
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwClickData

/**
 * Reports a click on an offer; the answer holds the click id and the page to open. Device fields left out are not sent.
 */
internal class PostClick(private val behaviorContext: BehaviorContext) {

    /**
     * response runs once on the main thread with either Success or Failure, and never runs once
     * the call is cancelled.
     */
    operator fun invoke(
        blockServiceId: String,
        deviceAdid: String,
        advertiseId: String,
        impressionId: String,
        deviceId: String?,
        deviceModel: String?,
        deviceNetwork: String?,
        deviceOS: String?,
        deviceCarrier: String?,
        response: (BehaviorResult<OfwClickData>) -> Unit
    ) {
        // A POST puts the map into the JSON body, not the URL. With every device field null, the
        // body has only the keys blockServiceID, deviceADID, advertiseID and impressionID.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "advertising/offerwalls/click",
            version = "1.0.0",
            method = BehaviorExecutor.Method.POST,
            manualQueryFields = hashMapOf<String, Any?>().apply {
                // Keys are sent exactly as written here, with ID and ADID in capitals.
                this["blockServiceID"] = blockServiceId
                this["deviceADID"] = deviceAdid
                this["advertiseID"] = advertiseId
                this["impressionID"] = impressionId
                // For example, deviceId "d1" with the other device fields null adds only
                // "deviceID":"d1" to the four required keys.
                if (deviceId != null) {
                    this["deviceID"] = deviceId
                }
                if (deviceModel != null) {
                    this["deviceModel"] = deviceModel
                }
                if (deviceNetwork != null) {
                    this["deviceNetwork"] = deviceNetwork
                }
                if (deviceOS != null) {
                    this["deviceOS"] = deviceOS
                }
                if (deviceCarrier != null) {
                    this["deviceCarrier"] = deviceCarrier
                }
            },
            modelClass = ResOfwClick::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResOfwClick> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResOfwClick) {
                    // Only result reaches the caller. A 2xx body that fails to parse arrives as a
                    // status-0 Failure instead.
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
