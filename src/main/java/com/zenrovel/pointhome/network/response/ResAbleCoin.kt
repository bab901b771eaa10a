/*
 * Holds the parsed reply of the button requests. makeBody parses the text as a JSON object and
 * copies cash, iconUrl, color and needAgeVerification into fields that only this class can set.
 */
package com.zenrovel.pointhome.network.response

import com.zenrovel.pointhome.core.network.EnvelopeSuccess
import com.zenrovel.pointhome.core.utils.toBooleanValue
import com.zenrovel.pointhome.core.utils.toStringValue
import org.json.JSONException
import org.json.JSONObject

class ResAbleCoin : EnvelopeSuccess() {

    /**
     * These are lateinit, so reading cash, iconRes or colorRes before makeBody has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cash: String private set
    lateinit var iconRes: String private set
    lateinit var colorRes: String private set
    var needAgeVerification: Boolean = false
        private set

    @Throws(JSONException::class)
    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).also {
            cash = it.toStringValue("cash")
            iconRes = it.toStringValue("iconUrl")
            colorRes = it.toStringValue("color")
            needAgeVerification = it.toBooleanValue("needAgeVerification")
        }
    }
}
