/*
 * Parses a JSON reply into cash as text, accumulatedCash as an Int and the age-verification flag.
 * The fields are set only inside makeBody. Text that is not a JSON object makes the JSONObject
 * constructor throw JSONException.
 */
package com.zenrovel.pointhome.network.response

import com.zenrovel.pointhome.core.network.EnvelopeSuccess
import com.zenrovel.pointhome.core.utils.toBooleanValue
import com.zenrovel.pointhome.core.utils.toIntValue
import com.zenrovel.pointhome.core.utils.toStringValue
import org.json.JSONException
import org.json.JSONObject

class ResAccountCoin : EnvelopeSuccess() {

    lateinit var cash: String
        private set
    /**
     * Stays 0 until makeBody assigns it.
     */
    var accumulatedCash: Int = 0
        private set
    var needAgeVerification: Boolean = false
        private set

    @Throws(JSONException::class)
    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).also {
            cash = it.toStringValue("cash")
            accumulatedCash = it.toIntValue("accumulatedCash")
            needAgeVerification = it.toBooleanValue("needAgeVerification")
        }
    }
}
