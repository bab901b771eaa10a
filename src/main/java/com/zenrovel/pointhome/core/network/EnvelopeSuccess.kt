/*
 * Base class for parsed replies: setProperty stores the status and raw text, then hands the text
 * to the subclass's makeBody, whose JSONException propagates to the caller.
 */
package com.zenrovel.pointhome.core.network

import org.json.JSONException

abstract class EnvelopeSuccess {

    internal var responseCode: Int = 0
    /**
     * lateinit means reading rawValue before setProperty has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var responseValue: String

    @Throws(JSONException::class)
    abstract fun makeBody(value: String)

    // Stores the raw response, then lets the subclass parse the body
    @Throws(JSONException::class)
    fun setProperty(
        responseCode: Int,
        responseValue: String
    ) {
        this.responseCode = responseCode
        this.responseValue = responseValue
        this.makeBody(responseValue)
    }

    val rawValue: String
        get() = """
                |responseCode:$responseCode
                |responseValue:$responseValue 
                """.trimMargin()

}
