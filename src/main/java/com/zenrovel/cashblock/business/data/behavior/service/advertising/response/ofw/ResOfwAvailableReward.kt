/*
 * Parses a JSON response body into the total reward still available and keeps it in result, which
 * stays an empty OfwAvailableRewardData until mapper has run.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwAvailableRewardData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import org.json.JSONObject

class ResOfwAvailableReward : BehaviorFactory() {

    var result: OfwAvailableRewardData = OfwAvailableRewardData()
        private set

    override fun mapper(responseValue: String) {
        val resObject = JSONObject(responseValue)
        // No default argument is passed, so a missing totalAvailableReward key gets whatever
        // default toIntValue itself uses.
        result = OfwAvailableRewardData(
            totalAvailableReward = resObject.toIntValue("totalAvailableReward")
        )
    }
}
