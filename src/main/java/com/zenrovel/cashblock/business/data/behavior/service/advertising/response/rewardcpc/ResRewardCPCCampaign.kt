/*
 * Turns a raw JSON response string into a reward CPC campaign record: mapper parses the text and
 * replaces bannerRewardCampaign, which callers read afterwards.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.rewardcpc

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCCampaignData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toLongValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

class ResRewardCPCCampaign : BehaviorFactory() {
    override fun mapper(responseValue: String) {
        // org.json throws JSONException here if the text is not a JSON object, so the previous
        // campaign stays in place.
        val responseResult = JSONObject(responseValue)
        this.bannerRewardCampaign = RewardCPCCampaignData(
            cpcId = responseResult.toStringValue("cpcID"),
            imageUrl = responseResult.toStringValue("imageUrl"),
            reward = responseResult.toIntValue("reward"),
            limitSeconds = responseResult.toLongValue("limitSeconds"),
        )
    }

    /**
     * Holds a default-constructed record until mapper succeeds; only this class can replace it.
     */
    var bannerRewardCampaign: RewardCPCCampaignData = RewardCPCCampaignData()
        private set
}
