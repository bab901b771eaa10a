/*
 * Asks the server for the setup of one placement with a GET on advertising/adunit and hands the
 * caller the parsed AdsUnitData or a Failure.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.adunit

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.adunit.ResAdsUnit
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

/**
 * The ad networks of one placement, in the order they are tried.
 */
internal class RetrieveAdsUnit(private val behaviorContext: BehaviorContext) {

    /**
     * response is called at most once, on the main thread, and not at all if the call is cancelled
     * first.
     */
    operator fun invoke(
        placementId: String,
        response: (BehaviorResult<AdsUnitData>) -> Unit
    ) {
        // No withTag is chained, so cancelToQueue with "advertising/adunit" cancels every pending
        // lookup, whatever its placement.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "advertising/adunit",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            manualQueryFields = hashMapOf<String, Any?>().apply {
                // Sent in the query because the method is GET, so placementId "p1" adds
                // ?placementID=p1 to the URL.
                this["placementID"] = placementId
            },
            modelClass = ResAdsUnit::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResAdsUnit> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResAdsUnit) {
                    // The whole AdsUnitData built by ResAdsUnit.mapper is handed on, including its
                    // timeout and placement list.
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
