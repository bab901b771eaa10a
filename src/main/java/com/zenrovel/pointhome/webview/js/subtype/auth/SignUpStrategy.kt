/*
 * Handles a sign-up request from the web page in the same way as sign-in. execute launches a
 * coroutine, and handleSignUp reads "parameter" and "callback", calls
 * SessionFunctions.webRequestSignUp with serviceData, and passes the outcome with the callback id
 * to the constructor's callback.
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

internal class SignUpStrategy(
    private val callback: ((JSONObject) -> Unit),
    private val serviceData: PointHomeServiceData,
) : SubTypeStrategy {
    val TAG = "[SignUpStrategy]"

    override suspend fun execute(jsonObject: JSONObject) {
        // This uses Dispatchers.Main rather than IO, so the parsing, the call to webRequestSignUp
        // and the callback all start on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            LogTracer.d { "$TAG execute() called with jsonObject: $jsonObject" }
            handleSignUp(jsonObject)
        }
    }

    private suspend fun handleSignUp(jsonObject: JSONObject) {
        val parameter = jsonObject.toStringValue("parameter")
        val callbackId = jsonObject.toStringValue("callback")
        LogTracer.d { "$TAG handleSignUp() called with payload: $parameter, callback: $callbackId" }

        // Any Exception becomes a {"success":false,"error":...} string with the quoted message, so
        // the callback still runs.
        val resultGuid = try {
            SessionFunctions.webRequestSignUp(parameter, serviceData)
        } catch (cause: Exception) {
            LogTracer.e { "$TAG handleSignUp Exception: ${cause.message}" }
            """{"success":false,"error":${JSONObject.quote(cause.message.toString())}}"""
        }

        val result = JSONObject().putResultAndCallback(resultGuid, callbackId)
        callback(result)

        LogTracer.d { "$TAG handleSignUp() callback invoked" }
    }
}
