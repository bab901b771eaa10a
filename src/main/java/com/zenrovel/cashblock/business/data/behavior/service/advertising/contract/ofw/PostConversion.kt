/*
 * Reports an offerwall conversion with a POST whose JSON body holds four required ids and up to
 * two device fields. The caller learns only success or failure.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

internal class PostConversion(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        blockServiceId: String,
        deviceAdid: String,
        advertiseId: String,
        clickId: String,
        deviceId: String?,
        deviceNetwork: String?,
        response: (BehaviorResult<Unit>) -> Unit
    ) {
        // The default tag is the path, so concurrent conversions share one queue entry, and
        // cancelToQueue on the path stops all of them.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "advertising/offerwalls/conversion",
            version = "1.0.0",
            method = BehaviorExecutor.Method.POST,
            manualQueryFields = hashMapOf<String, Any?>().apply {
                this["blockServiceID"] = blockServiceId
                this["deviceADID"] = deviceAdid
                this["advertiseID"] = advertiseId
                // For example, clickId "c1" with deviceId "d1" and deviceNetwork null yields only
                // the keys blockServiceID, deviceADID, advertiseID, clickID and deviceID.
                this["clickID"] = clickId
                // Unlike PostClick, this call has no model, OS or carrier field.
                if (deviceId != null) {
                    this["deviceID"] = deviceId
                }
                if (deviceNetwork != null) {
                    this["deviceNetwork"] = deviceNetwork
                }
            },
            modelClass = ResVoid::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResVoid> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResVoid) {
                    // ResVoid ignores the body, so any 2xx status becomes Success(Unit).
                    response(BehaviorResult.postSuccess(Unit))
                }
            }
        ).execute()
    }
}
