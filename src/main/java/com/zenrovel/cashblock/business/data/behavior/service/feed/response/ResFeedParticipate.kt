/*
 * Parses a feed participation response into FeedParticipateData and exposes it as result, which
 * only mapper can replace.
 */
package com.zenrovel.cashblock.business.data.behavior.service.feed.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.feed.entity.FeedParticipateData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class ResFeedParticipate : BehaviorFactory() {

    var result = FeedParticipateData()
        private set

    /**
     * Reads the camelCase keys description and landingUrl from the top-level object.
     */
    override fun mapper(responseValue: String) {
        with(JSONObject(responseValue)) {
            result = FeedParticipateData(
                description = this.toStringValue("description"),
                landingUrl = this.toStringValue("landingUrl")
            )
        }
    }
}
