/*
 * Parses the popup body, a JSON array, into PopupNoticeData items in result, which only mapper can
 * replace.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.support.entity.PopupNoticeData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray

internal class ResPopups : BehaviorFactory() {

    var result: List<PopupNoticeData> = emptyList()
        private set

    override fun mapper(responseValue: String) {
        val popupList = mutableListOf<PopupNoticeData>()
        // Each object entry maps key for key, and a missing or null field becomes an empty string.
        // Entries that are not objects are skipped, so result keeps the server's order without
        // them.
        JSONArray(responseValue).until { item ->
            popupList.add(
                PopupNoticeData(
                    popupId = item.toStringValue("popupID"),
                    title = item.toStringValue("title"),
                    imageUrl = item.toStringValue("imageUrl"),
                    linkUrl = item.toStringValue("linkUrl")
                )
            )
        }
        result = popupList
    }
}
