/*
 * Parses a JSON response body into a banner direct-reward result, replacing the held
 * BannerDirectRewardData each time mapper runs, so bannerReward should be read only after mapper
 * has been given a response.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.banner

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.banner.entity.BannerDirectRewardData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import org.json.JSONObject

class ResBannerDirectReward : BehaviorFactory() {

    /**
     * Holds an empty BannerDirectRewardData until mapper runs, and only this class can replace it.
     */
    var bannerReward = BannerDirectRewardData()
        private set

    override fun mapper(responseValue: String) {
        // A malformed body makes the JSONObject constructor throw before the assignment, so the
        // previous bannerReward stays in place.
        val resObject = JSONObject(responseValue)
        // The defaults false and 0 are passed for the rewardable and reward keys.
        bannerReward = BannerDirectRewardData(
            allowReward = resObject.toBooleanValue("rewardable", false),
            reward = resObject.toIntValue("reward", 0)
        )
    }
}
