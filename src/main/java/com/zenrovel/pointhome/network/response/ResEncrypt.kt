/*
 * Keeps only the "token" value of the encrypt reply. The field stays uninitialized until makeBody
 * runs.
 */
package com.zenrovel.pointhome.network.response

import com.zenrovel.pointhome.core.network.EnvelopeSuccess
import com.zenrovel.pointhome.core.utils.toStringValue
import org.json.JSONException
import org.json.JSONObject

class ResEncrypt : EnvelopeSuccess() {

    lateinit var token: String
        private set

    @Throws(JSONException::class)
    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).also {
            token = it.toStringValue("token")
        }
    }
}
