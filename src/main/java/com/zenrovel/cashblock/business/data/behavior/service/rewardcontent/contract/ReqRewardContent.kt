/*
 * Fetches one page of reward content for a user and delivers the parsed entries through a
 * callback. The paging arguments lastId and limit, the content type, the device ad id and the
 * context's app id are sent as GET query fields to BehaviorExecutor. On success, the list built by
 * ResRewardContentList is wrapped as a success. Otherwise, the executor's failure is wrapped and
 * passed on.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.response.ResRewardContentList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.rewardcontent.entity.RewardContentListData

class ReqRewardContent(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        userId: String,
        deviceAdId: String,
        lastId: String,
        limit: Int,
        rewardContentType: String,
        response: (BehaviorResult<List<RewardContentListData>>) -> Unit,
    ) {
        // hashMapOf infers a value type wide enough for both the String fields and the Int limit,
        // so the map holds mixed value types.
        val params = hashMapOf(
            "appID" to behaviorContext.appId,
            "userID" to userId,
            "deviceADID" to deviceAdId,
            "lastID" to lastId,
            "limit" to limit,
            "rcType" to rewardContentType,
        )
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "advertising/rc/list",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            manualQueryFields = params,
            modelClass = ResRewardContentList::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRewardContentList> {
                // Failures reach the caller unchanged, as in the participation request.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResRewardContentList) {
                    // If the response had no RCList array, this still reports success, with an
                    // empty list.
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
