/*
 * Passes the page's "parameter" string to SessionFunctions.webRequestOnDraw and returns its answer
 * through the callback. execute launches the work in a new Main-dispatcher scope on each call and
 * returns at once. handleWithDraw reads the parameter and callback fields, runs the request, and
 * always invokes the callback, using an error JSON in its place if the request throws.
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

class WithDrawStrategy(
    private val callback: (JSONObject) -> Unit,
    private val serviceData: PointHomeServiceData
) : SubTypeStrategy {
    private val TAG = "[WithDrawStrategy]"

    override suspend fun execute(json: JSONObject) {
        CoroutineScope(Dispatchers.Main).launch {
            LogTracer.d {
                "$TAG execute() called with jsonObject: $json"
            }
            handleWithDraw(json)
        }
    }

    private suspend fun handleWithDraw(json: JSONObject) {
        val parameterInfo = json.toStringValue("parameter")
        val callbackName = json.toStringValue("callback")
        LogTracer.d {
            "$TAG handleWithDraw() called with payload: $parameterInfo, callback: $callbackName"
        }
        val result = try {
            SessionFunctions.webRequestOnDraw(parameterInfo, serviceData)
        } catch (e: Exception) {
            LogTracer.e {
                "$TAG handleWithDraw Exception: ${e.message}"
            }

            """{"success":false,"error":${JSONObject.quote(e.message.toString())}}"""
        }
        // This runs after both success and failure, so the page gets one reply for each request.
        callback.invoke(
            JSONObject().putResultAndCallback(
                resultJson = result,
                callback = callbackName,
            )
        )
        LogTracer.d {
            "$TAG handleWithDraw() callback invoked"
        }
    }
}
