/*
 * Turns the participation response body into a RewardCompletedData that holds only the boolean
 * "result" field.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.rewardcontent.entity.RewardCompletedData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import org.json.JSONObject

class ResRewardCompleted : BehaviorFactory() {
    /**
     * Starts as a default RewardCompletedData, so a read before mapper runs returns that default.
     */
    var result: RewardCompletedData = RewardCompletedData()
        private set

    override fun mapper(responseValue: String) {
        // JSONObject throws JSONException when the body is not a JSON object.
        val dataJSON = JSONObject(responseValue)
        result = RewardCompletedData(
            result = dataJSON.toBooleanValue("result"),
        )
    }
}
