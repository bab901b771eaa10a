/*
 * Keeps the whole profile reply as a JSONObject and copies its "signinResult" entry out as text
 * into loginRaw. Both lateinit fields are set only by makeBody.
 */
package com.zenrovel.pointhome.network.response

import com.zenrovel.pointhome.core.network.EnvelopeSuccess
import com.zenrovel.pointhome.core.utils.toStringValue
import org.json.JSONException
import org.json.JSONObject

class ResProfile : EnvelopeSuccess() {

    lateinit var profileData: JSONObject
        private set
    lateinit var loginRaw: String
        private set

    @Throws(JSONException::class)
    override fun makeBody(responseValue: String) {
        profileData = JSONObject(responseValue)
        loginRaw = profileData.toStringValue("signinResult")
    }
}
