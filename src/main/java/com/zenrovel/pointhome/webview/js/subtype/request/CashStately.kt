/*
 * Handles the page's cash-exchange request. execute accepts only subType "cash" and passes the
 * parameter string unchanged as the amount to PointHomeSDK.webRequestExchange. The reply is built
 * inside that call's completion block and carries success true and the returned code, tagged with
 * the page's callback name. Other subtypes are logged and get no reply.
 */
package com.zenrovel.pointhome.webview.js.subtype.request

import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.putResultAndCallback
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.webview.js.subtype.SubTypeStrategy
import org.json.JSONObject

internal class CashStately(
    private val callback: CallbackBlock
) : SubTypeStrategy {
    val TAG = "[CashStately]"

    private fun handleExchangeCash(jsonObject: JSONObject, callback: CallbackBlock) {
        // The amount is not parsed or checked here, and whatever text the page sent is forwarded.
        val amount = jsonObject.toStringValue("parameter")
        val callbackName = jsonObject.toStringValue("callback")
        PointHomeSDK.webRequestExchange(amount) { code: String ->
            val response = try {
                """'{"success":true, "code":"$code"}'"""
            } catch (e: Exception) {
                LogTracer.e { "$TAG webRequestExchange Exception : ${e}" }
                "'{\"success\":false}'"
            }
            LogTracer.d { "$TAG handleExchangeCash :: sendCallbackMessage() -> result : $response, callback: $callbackName" }
            callback.invoke(JSONObject().putResultAndCallback(response, callbackName))
        }
    }

    override suspend fun execute(jsonObject: JSONObject) {
        val subType = jsonObject.toStringValue("subType")
        if (subType == "cash") {
            this.handleExchangeCash(jsonObject, this.callback)
        } else {
            LogTracer.e { "$TAG Undefined SubType ${jsonObject.toStringValue("subType")}" }
        }
    }
}
