/*
 * Turns a JSON array response into a list of ranking entries: mapper parses the text, builds one
 * RankingMessageData from the nickname, reward text and creation time of each element that until
 * hands to the block, and appends it to a private list that getResult exposes read-only.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.roulette.entity.RankingMessageData
import com.zenrovel.cashblock.domain.support.extension.toDateTimeValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray
import org.json.JSONException

internal class ResRankingList : BehaviorFactory() {
    /**
     * This list is never cleared, so calling mapper twice on one instance appends the second
     * response after the first.
     */
    private val _result: MutableList<RankingMessageData> = mutableListOf()
    fun getResult(): List<RankingMessageData> = _result

    @Throws(JSONException::class)
    override fun mapper(responseValue: String) {
        JSONArray(responseValue).until { item ->
            _result.add(
                RankingMessageData(
                    nickname = item.toStringValue("nickname"),
                    rewardText = item.toStringValue("rewardText"),
                    createDateTime = item.toDateTimeValue("createDateTime"),
                )
            )
        }
    }
}
