/*
 * Replies to the page's device-ID request with PointHomeSDK.androidID, synchronously through the
 * injected CallbackBlock, tagged with the page's callback name.
 */
package com.zenrovel.pointhome.webview.js.subtype.request

import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.putResultAndCallback
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.webview.js.subtype.SubTypeStrategy
import org.json.JSONObject

internal class DeviceIdStrategy(
    private val callback: CallbackBlock
) : SubTypeStrategy {
    private val TAG = "[DeviceIdStrategy]"

    private fun handleDeviceId(jsonObject: JSONObject, callback: CallbackBlock) {
        val callbackName = jsonObject.toStringValue("callback")
        LogTracer.d { "$TAG handleDeviceId called with deviceid: ${PointHomeSDK.androidID}" }
        // The reply text has the form '{"deviceid": "<androidID>"}', with the ID inserted as is.
        callback.invoke(JSONObject().putResultAndCallback("""'{"deviceid": "${PointHomeSDK.androidID}"}'""", callbackName))
    }

    /**
     * execute is a suspend function to match SubTypeStrategy, but this handler does not suspend.
     */
    override suspend fun execute(jsonObject: JSONObject) {
        this.handleDeviceId(jsonObject, this.callback)
    }
}
