/*
 * Sends a participation request for one feed ad. invoke builds a BehaviorExecutor for a POST with
 * a bearer token and the ad fields, runs it, and passes the outcome to the caller's callback as a
 * BehaviorResult of FeedParticipateData.
 */
package com.zenrovel.cashblock.business.data.behavior.service.feed.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.feed.response.ResFeedParticipate
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.feed.entity.FeedParticipateData

internal class PostParticipate(
    private val behaviorContext: BehaviorContext,
) {
    /**
     * Each call creates and executes a new BehaviorExecutor, and nothing is kept between calls.
     */
    operator fun invoke(
        adId: String,
        deviceAdid: String,
        payload: String,
        placementID: String,
        response: (result: BehaviorResult<FeedParticipateData>) -> Unit,
    ) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "advertising/feed/buzzvil",
            version = "1.1.0",
            method = BehaviorExecutor.Method.POST,
            manualQueryFields = hashMapOf<String, Any>().apply {
                // Keys here are the server's field names, so adId goes out as id and deviceAdid as
                // deviceADID.
                put("id", adId)
                put("deviceADID", deviceAdid)
                put("payload", payload)
                put("placementID", placementID)
            },
            modelClass = ResFeedParticipate::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResFeedParticipate> {
                // Only the mapped result is passed on, wrapped as a success.
                override fun onSuccess(success: ResFeedParticipate) {
                    response(BehaviorResult.postSuccess(success.result))
                }

                // The executor's Failure is passed on as it is, so the caller gets both outcomes
                // through one callback.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
