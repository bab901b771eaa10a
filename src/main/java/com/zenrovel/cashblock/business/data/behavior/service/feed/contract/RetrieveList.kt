/*
 * Fetches a page of feed ads. invoke gathers the device, paging and user fields into a map, drops
 * the empty ones, and sends the rest in a GET to the same path and version that the participation
 * POST uses, returning FeedData through the callback.
 */
package com.zenrovel.cashblock.business.data.behavior.service.feed.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.feed.response.ResFeedList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.feed.entity.FeedData
import com.zenrovel.cashblock.domain.model.user.entity.UserGender

internal class RetrieveList(
    private val behaviorContext: BehaviorContext,
) {
    /**
     * Only deviceAdid and placementID have no default. targetFill is an Int, so the empty-value
     * filter never drops it. gender defaults to the male value, so it is sent on every call unless
     * an empty string is passed. With the default empty cursor, the cursor field is left out of
     * the request.
     */
    operator fun invoke(
        deviceAdid: String,
        targetFill: Int = 10,
        cursor: String = "",
        placementID: String,
        birthday: String = "",
        gender: String = UserGender.MALE.value,
        ifv: String = "",
        carrier: String = "",
        deviceName: String = "",
        latitude: String = "",
        longitude: String = "",
        userAgent: String = "",
        response: (result: BehaviorResult<FeedData>) -> Unit,
    ) {
        // 값이 비어 있는 파라미터는 전송하지 않습니다.
        hashMapOf<String, Any>(
            "deviceADID" to deviceAdid,
            "targetFill" to targetFill,
            "cursor" to cursor,
            "placementID" to placementID,
            "birthday" to birthday,
            "gender" to gender,
            "ifv" to ifv,
            "carrier" to carrier,
            "device_name" to deviceName,
            "latitude" to latitude,
            "longitude" to longitude,
            "user_agent" to userAgent
        ).filter { it.value != "" }.let { parameters ->
            BehaviorExecutor(
                context = behaviorContext.context,
                appId = behaviorContext.appId,
                networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
                behaviorVerifier = behaviorContext.behaviorVerifier,
                path = "advertising/feed/buzzvil",
                version = "1.1.0",
                method = BehaviorExecutor.Method.GET,
                manualQueryFields = parameters,
                modelClass = ResFeedList::class.java,
                responseCallback = object : BehaviorExecutor.IResponse<ResFeedList> {

                    // Passes only the mapped FeedData on, wrapped as a success.
                    override fun onSuccess(success: ResFeedList) {
                        response(BehaviorResult.postSuccess(success.result))
                    }

                    // Failures reach the same callback, so callers handle both outcomes in one
                    // place.
                    override fun onFailure(failure: BehaviorExecutor.Failure) {
                        response(BehaviorResult.postFailure(failure))
                    }
                }
            ).execute()
        }
    }
}
