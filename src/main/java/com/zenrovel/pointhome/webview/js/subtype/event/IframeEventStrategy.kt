/*
 * Reads the "parameter" string from the incoming JSON and passes it unchanged to
 * PointHomeSDK.webRequestIframeEvent, calling the SDK directly rather than a bus and catching no
 * exceptions.
 */
package com.zenrovel.pointhome.webview.js.subtype.event

import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.webview.js.subtype.SubTypeStrategy
import org.json.JSONObject

internal class IframeEventStrategy : SubTypeStrategy {

    private val TAG = "[IframeEventStrategy]"

    override suspend fun execute(jsonObject: JSONObject) {
        val parameter = jsonObject.toStringValue("parameter")
        LogTracer.d { "$TAG execute() - Call with params: $parameter" }
        PointHomeSDK.webRequestIframeEvent(parameter)
    }
}
