/*
 * Requests the rewardbox path with a GET for one box ID, and delivers the RewardBoxViewData or the
 * failure to the caller. The appID from the shared BehaviorContext and the given boxID form the
 * field map. BehaviorExecutor is configured with the BLOCK_BEARER token type and ResRewardBoxView
 * as the response class. Each outcome is wrapped in a BehaviorResult before the callback runs.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response.ResRewardBoxView
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxViewData

internal class RetrieveBox(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        boxId: String,
        response: (BehaviorResult<RewardBoxViewData>) -> Unit
    ) {
        // Unlike PostOpen, no user ID is sent, so the map holds only appID and boxID.
        val dataMap = hashMapOf<String, Any>(
            "appID" to behaviorContext.appId,
            "boxID" to boxId
        )
        BehaviorExecutor(
            context = behaviorContext.context,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            appId = behaviorContext.appId,
            path = "rewardbox",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            manualQueryFields = dataMap,
            modelClass = ResRewardBoxView::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRewardBoxView> {
                // The failure object is passed on unchanged inside BehaviorResult.postFailure,
                // with the type fixed to RewardBoxViewData.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    val result = BehaviorResult.postFailure<RewardBoxViewData>(
                        failure = failure
                    )
                    response(result)
                }

                override fun onSuccess(success: ResRewardBoxView) {
                    val result = BehaviorResult.postSuccess(
                        data = success.result
                    )
                    response(result)
                }
            }
        ).execute()
    }
}
