/*
 * Turns a sign-in or sign-up reply into the account ID, token, guest flag and success flag. It
 * also keeps the parsed object as text in loginRawData.
 */
package com.zenrovel.pointhome.network.response

import com.zenrovel.pointhome.core.network.EnvelopeSuccess
import com.zenrovel.pointhome.core.utils.toBooleanValue
import com.zenrovel.pointhome.core.utils.toStringValue
import org.json.JSONException
import org.json.JSONObject

class ResPointHomeToken : EnvelopeSuccess() {

    /**
     * Filled from the "accountID" key, not from a "userID" key.
     */
    lateinit var userID: String
        private set
    lateinit var loginRawData: String
        private set
    lateinit var token: String
        private set
    var isGuest: Boolean = false
        private set
    /**
     * Read from the reply's "success" key.
     */
    var isUserAgreeSuccess: Boolean = false
        private set

    @Throws(JSONException::class)
    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).also {
            userID = it.toStringValue("accountID")
            token = it.toStringValue("token")
            isGuest = it.toBooleanValue("isGuest")
            isUserAgreeSuccess = it.toBooleanValue("success")
            // Stores the parsed object serialized back to text, not the original response string.
            loginRawData = it.toString()
        }
    }

}
