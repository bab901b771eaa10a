/*
 * Reads the box id and the reward amount from a single JSON object into RewardBoxReward, which
 * result exposes after mapper runs.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxReward
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class ResRewardBoxOpen : BehaviorFactory() {

    var result: RewardBoxReward = RewardBoxReward()
        private set

    override fun mapper(responseValue: String) {
        // A body that is not a JSON object throws here, so result keeps its previous value.
        val resObject = JSONObject(responseValue)
        result = RewardBoxReward(
            boxId = resObject.toStringValue("boxID"),
            reward = resObject.toIntValue("reward")
        )
    }
}
