/*
 * Stores the settings reply as one JSONObject in settingData. The field stays null until makeBody
 * parses a response.
 */
package com.zenrovel.pointhome.network.response

import com.zenrovel.pointhome.core.network.EnvelopeSuccess
import org.json.JSONException
import org.json.JSONObject

class ResSettings : EnvelopeSuccess() {

    var settingData: JSONObject? = null
        private set

    @Throws(JSONException::class)
    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).also {
            this.settingData = it
        }
    }
}
