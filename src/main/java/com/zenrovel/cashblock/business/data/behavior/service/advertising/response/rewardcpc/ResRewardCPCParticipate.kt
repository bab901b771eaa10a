/*
 * Reads a single JSON object that holds clickID and landingUrl into RewardCPCParticipateData,
 * which result exposes after mapper runs.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.rewardcpc

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCParticipateData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

class ResRewardCPCParticipate : BehaviorFactory() {

    var result: RewardCPCParticipateData = RewardCPCParticipateData()
        private set

    override fun mapper(responseValue: String) {
        // The body is parsed once and read for both fields. A body that is not a JSON object
        // throws here, before result is touched.
        val resObject = JSONObject(responseValue)
        result = RewardCPCParticipateData(
            clickID = resObject.toStringValue("clickID"),
            landingUrl = resObject.toStringValue("landingUrl")
        )
    }
}
