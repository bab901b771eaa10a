/*
 * Parses the reward box view response: a JSON object with the box id and three nested objects,
 * adSetOpen, adSetClose and adSetBottomBanner. Each nested object is turned into its own ad set
 * type. When toJSONObjectValue yields null for one of them, that type's no-argument instance is
 * used instead, so RewardBoxViewData never holds a null ad set.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxAdSetBottomBanner
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxAdSetClose
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxAdSetOpen
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxViewData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toJSONObjectValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class ResRewardBoxView : BehaviorFactory() {

    var result: RewardBoxViewData = RewardBoxViewData()
        private set

    override fun mapper(responseValue: String) {
        val resObject = JSONObject(responseValue)
        val adSetOpen = resObject.toJSONObjectValue("adSetOpen")
        val adSetClose = resObject.toJSONObjectValue("adSetClose")
        val adSetBottomBanner = resObject.toJSONObjectValue("adSetBottomBanner")
        result = RewardBoxViewData(
            boxId = resObject.toStringValue("boxID"),
            adSetOpen = adSetOpen?.let {
                RewardBoxAdSetOpen(
                    adUse = it.toBooleanValue("adUse", true),
                    adPass = it.toBooleanValue("adPass", false),
                    placementId = it.toStringValue("placementID")
                )
            } ?: RewardBoxAdSetOpen(),
            adSetClose = adSetClose?.let {
                RewardBoxAdSetClose(
                    adUse = it.toBooleanValue("adUse", true),
                    adPass = it.toBooleanValue("adPass", false),
                    placementId = it.toStringValue("placementID")
                )
            } ?: RewardBoxAdSetClose(),
            adSetBottomBanner = adSetBottomBanner?.let {
                RewardBoxAdSetBottomBanner(
                    adUse = it.toBooleanValue("adUse", false),
                    placementId = it.toStringValue("placementID")
                )
            } ?: RewardBoxAdSetBottomBanner()
        )
    }
}
