/*
 * Turns a top-level JSON array of reward boxes into RewardBoxListData entries in array order. Each
 * entry holds a box id and the openable flag.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxListData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray

internal class ResRewardBoxList : BehaviorFactory() {

    var result: List<RewardBoxListData> = emptyList()
        private set

    override fun mapper(responseValue: String) {
        val boxList = mutableListOf<RewardBoxListData>()
        JSONArray(responseValue).until { item ->
            boxList.add(
                RewardBoxListData(
                    boxId = item.toStringValue("boxID"),
                    openable = item.toBooleanValue("openable")
                )
            )
        }
        // Assigned after all entries are read, so result is either the prior list or the full new
        // one, never a partial list.
        result = boxList
    }
}
