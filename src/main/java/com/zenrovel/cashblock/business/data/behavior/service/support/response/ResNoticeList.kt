/*
 * Parses the notice-list body, a JSON array, by passing each object entry to ResNotice.makeNotice.
 * Entries that are not objects are skipped, and result stays empty until mapper runs.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.support.entity.NoticeData
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray

internal class ResNoticeList : BehaviorFactory() {

    var result: List<NoticeData> = emptyList()
        private set

    override fun mapper(responseValue: String) {
        val noticeList = mutableListOf<NoticeData>()
        JSONArray(responseValue).until { item -> noticeList.add(ResNotice.makeNotice(item)) }
        result = noticeList
    }
}
