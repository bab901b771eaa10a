/*
 * Turns the body of the require-message call into a RewardContactRequireMessageData. result holds
 * an empty message until mapper runs, and a body without a non-null "message" also gives an empty
 * message.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRequireMessageData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class ResContactRequireMessage : BehaviorFactory() {

    var result: RewardContactRequireMessageData = RewardContactRequireMessageData()
        private set

    override fun mapper(responseValue: String) {
        result = RewardContactRequireMessageData(
            message = JSONObject(responseValue).toStringValue("message")
        )
    }
}
