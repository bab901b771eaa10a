/*
 * Maps a top-level JSON array of tabs into OfwTabData entries that hold tabID and tabName, keeping
 * array order.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwTabData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray

class ResOfwTabs : BehaviorFactory() {

    var result: List<OfwTabData> = emptyList()
        private set

    override fun mapper(responseValue: String) {
        val tabList = mutableListOf<OfwTabData>()
        JSONArray(responseValue).until { item ->
            tabList.add(
                OfwTabData(
                    tabId = item.toStringValue("tabID"),
                    tabName = item.toStringValue("tabName")
                )
            )
        }
        // Assigned only after every element is read, so result never exposes a half-built list. An
        // empty array yields an empty list.
        result = tabList
    }
}
