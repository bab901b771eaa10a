/*
 * Handles a sign-in request from the web page. execute starts a new IO coroutine and returns at
 * once. handleSignIn reads "parameter" and "callback" from the JSON, sends the parameter with
 * serviceData to SessionFunctions.webRequestSignIn, and passes the outcome with the callback id to
 * the constructor's callback.
 */
package com.zenrovel.pointhome.webview.js.subtype.auth

import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.putResultAndCallback
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.network.entity.SessionFunctions
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import com.zenrovel.pointhome.webview.js.subtype.SubTypeStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class SignInStrategy(
    private val callback: ((JSONObject) -> Unit),
    private val serviceData: PointHomeServiceData,
) : SubTypeStrategy {
    val TAG = "[SignInStrategy]"

    override suspend fun execute(jsonObject: JSONObject) {
        // A fresh scope is created on each call, so execute returns before the request finishes.
        CoroutineScope(Dispatchers.IO).launch {
            LogTracer.d { "$TAG execute() called with jsonObject: $jsonObject" }
            handleSignIn(jsonObject)
        }
    }

    private suspend fun handleSignIn(jsonObject: JSONObject) {
        val parameter = jsonObject.toStringValue("parameter")
        val callbackId = jsonObject.toStringValue("callback")
        LogTracer.d { "$TAG handleSignIn() called with payload: $parameter, callback: $callbackId" }

        // If the request throws, the result becomes a JSON error string such as
        // {"success":false,"error":"timeout"}. JSONObject.quote escapes the message, and a null
        // message becomes the text "null", so the page still gets a reply.
        val resultGuid = try {
            SessionFunctions.webRequestSignIn(parameter, serviceData)
        } catch (cause: Exception) {
            LogTracer.e { "$TAG handleSignIn Exception: ${cause.message}" }
            """{"success":false,"error":${JSONObject.quote(cause.message.toString())}}"""
        }

        // Either the request result or the error string is paired with callbackId here.
        val result = JSONObject().putResultAndCallback(resultGuid, callbackId)
        callback(result)

        LogTracer.d { "$TAG handleSignIn() callback invoked" }
    }
}
