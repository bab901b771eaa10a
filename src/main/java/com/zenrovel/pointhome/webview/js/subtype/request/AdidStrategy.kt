/*
 * Replies to the page's advertising-ID request with the device's advertising ID, fetched through
 * GetAdvertisingIdTask using the SDK's app context. The page gets a reply whether or not the
 * lookup succeeds: the ID on success, or an empty adid when any exception is thrown.
 */
package com.zenrovel.pointhome.webview.js.subtype.request

import com.zenrovel.adcash.platform.provider.adhouse.interstitialad.loader.ErrorMessageBuilder
import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.core.utils.GetAdvertisingIdTask
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.putResultAndCallback
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.webview.js.subtype.SubTypeStrategy
import org.json.JSONObject

internal class AdidStrategy(
    private val callback: CallbackBlock
) : SubTypeStrategy {
    companion object {
        private const val TAG = "[SettingStrategy]"
    }

    private suspend fun handleAdid(jsonObject: JSONObject) {
        val callbackName = jsonObject.toStringValue("callback")
        try {
            val adId = GetAdvertisingIdTask.getAdvertisingId(PointHomeSDK.appContext)
            callback.invoke(JSONObject().putResultAndCallback("""'{"adid": "$adId"}'""", callbackName))
        } catch (e: Exception) {
            LogTracer.e {
                val builder = StringBuilder("$TAG AdidStrategy Exception: ")
                ErrorMessageBuilder.build(e, builder)
            }
            // On failure the adid field is sent as an empty string rather than left out, so the
            // reply keeps the same shape as on success.
            callback.invoke(JSONObject().putResultAndCallback("""'{"adid": ""}'""", callbackName))
        }
    }

    override suspend fun execute(jsonObject: JSONObject) {
        this.handleAdid(jsonObject)
    }
}
