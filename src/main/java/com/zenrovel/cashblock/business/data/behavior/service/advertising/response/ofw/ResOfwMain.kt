/*
 * Maps a response whose body is a top-level JSON array into a list of OfwMainData, one entry per
 * element in array order. Each entry keeps the advertise id, title, icon URL and reward.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwMainData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray

class ResOfwMain : BehaviorFactory() {

    var result: List<OfwMainData> = emptyList()
        private set

    override fun mapper(responseValue: String) {
        val mainList = mutableListOf<OfwMainData>()
        // JSONArray throws on a body that is not an array. result is assigned only after the loop,
        // so a failure leaves the previous list in place. An empty array gives an empty list.
        JSONArray(responseValue).until { item ->
            mainList.add(
                OfwMainData(
                    advertiseId = item.toStringValue("advertiseID"),
                    title = item.toStringValue("title"),
                    iconUrl = item.toStringValue("iconUrl"),
                    reward = item.toIntValue("reward")
                )
            )
        }
        result = mainList
    }
}
