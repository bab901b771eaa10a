/*
 * Parses a single JSON object response into one RouletteParticipateData, holding the participation
 * id and the reward id, grade and text, and stores it for getResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteParticipateData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONException
import org.json.JSONObject

internal class ResRouletteParticipate : BehaviorFactory() {

    /**
     * Holds an empty RouletteParticipateData until mapper succeeds. Each successful call replaces
     * it whole rather than merging fields.
     */
    private var _result: RouletteParticipateData = RouletteParticipateData()
    fun getResult(): RouletteParticipateData = _result

    @Throws(JSONException::class)
    override fun mapper(responseValue: String) {
        // JSONObject throws JSONException when the text is not an object, so the previous result
        // stays in place.
        JSONObject(responseValue).also { json ->
            _result = RouletteParticipateData(
                participateID = json.toStringValue("participateID"),
                rewardId = json.toStringValue("rewardID"),
                rewardGrade = json.toIntValue("rewardGrade"),
                rewardText = json.toStringValue("rewardText"),
            )
        }
    }
}
