/*
 * Turns a response body into PublisherData by reading code, appID, appSecret and retryHours from a
 * JSON object.
 */
package com.zenrovel.cashblock.business.data.behavior.service.publisher.respose

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.publisher.entity.PublisherData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class ResPublisher : BehaviorFactory() {
    /**
     * Starts as a PublisherData built with no arguments, and each mapper call replaces it.
     */
    var result = PublisherData()
        private set

    override fun mapper(responseValue: String) {
        // JSONObject throws JSONException when the text is not a JSON object, so result then keeps
        // its earlier value.
        val inputObj = JSONObject(responseValue)
        result = PublisherData(
            code = inputObj.toIntValue("code", -1),
            appID = inputObj.toStringValue("appID", ""),
            appSecret = inputObj.toStringValue("appSecret", ""),
            retryHours = inputObj.toIntValue("retryHours", 0)
        )
    }
}
