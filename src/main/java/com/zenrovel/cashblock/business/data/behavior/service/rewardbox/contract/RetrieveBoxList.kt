/*
 * Requests rewardbox/list with a GET, optionally with given box IDs, and delivers a list of
 * RewardBoxListData or the failure to the callback. The field map always holds appID and gets
 * boxID only when IDs are given. BehaviorExecutor names ResRewardBoxList as the response class,
 * and each outcome is wrapped in a BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response.ResRewardBoxList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxListData

internal class RetrieveBoxList(private val behaviorContext: BehaviorContext) {
    /**
     * boxId defaults to null, so a caller can pass only the callback.
     */
    operator fun invoke(
        boxId: List<String>? = null,
        response: (BehaviorResult<List<RewardBoxListData>>) -> Unit
    ) {
        val dataMap = hashMapOf<String, Any>(
            "appID" to behaviorContext.appId,
        )
        // A null list and an empty list both leave boxID out of the map. Otherwise the IDs are
        // joined with commas, so ["a", "b"] becomes "a,b".
        if (!boxId.isNullOrEmpty()) {
            dataMap["boxID"] = boxId.joinToString(",")
        }
        BehaviorExecutor(
            context = behaviorContext.context,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            appId = behaviorContext.appId,
            path = "rewardbox/list",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            manualQueryFields = dataMap,
            modelClass = ResRewardBoxList::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRewardBoxList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    val result = BehaviorResult.postFailure<List<RewardBoxListData>>(
                        failure = failure
                    )
                    response(result)
                }

                override fun onSuccess(success: ResRewardBoxList) {
                    val result = BehaviorResult.postSuccess(
                        data = success.result
                    )
                    response(result)
                }
            }
        ).execute()
    }
}
