/*
 * Parses the single-notice body into a NoticeData. The field mapping lives in makeNotice on the
 * companion so that ResNoticeList reads each list entry the same way, which means changing a key
 * here changes both calls.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.support.entity.NoticeData
import com.zenrovel.cashblock.domain.support.extension.toDateTimeValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class ResNotice : BehaviorFactory() {

    var result: NoticeData = NoticeData()
        private set

    override fun mapper(responseValue: String) {
        result = makeNotice(JSONObject(responseValue))
    }

    companion object {
        /**
         * A missing or unparsable createDateTime becomes null instead of failing the notice.
         */
        fun makeNotice(item: JSONObject): NoticeData = NoticeData(
            noticeId = item.toStringValue("noticeID"),
            title = item.toStringValue("title"),
            contents = item.toStringValue("contents"),
            createDateTime = item.toDateTimeValue("createDateTime")
        )
    }
}
