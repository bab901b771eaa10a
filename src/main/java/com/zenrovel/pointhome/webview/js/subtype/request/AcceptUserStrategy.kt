/*
 * Answers the page's accept-user bridge request by reporting whether the current user may use the
 * service. When a service-able listener is registered on PointHomeSDK, the check goes to
 * PointHomeSDK.requestServiceAble with the user key stored for serviceData.appID, and the answer
 * comes back later in its completion block. Otherwise a fallback answer is sent at once. Either
 * way the reply goes through the injected CallbackBlock, tagged with the callback name the page
 * supplied.
 */
package com.zenrovel.pointhome.webview.js.subtype.request

import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.forScript
import com.zenrovel.pointhome.core.utils.putResultAndCallback
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.repository.PrefRepository
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import com.zenrovel.pointhome.webview.js.subtype.SubTypeStrategy
import org.json.JSONObject

internal class AcceptUserStrategy(
    private val callback: CallbackBlock,
    private val serviceData: PointHomeServiceData
) : SubTypeStrategy {
    private val TAG = "[AcceptUserStrategy]"

    private fun handleUsable(jsonObject: JSONObject, callback: CallbackBlock) {
        val callbackName = jsonObject.toStringValue("callback")
        LogTracer.d { "$TAG AcceptUser Bridge is Called. listener is null? : ${PointHomeSDK.serviceAbleListener == null}" }
        if (PointHomeSDK.serviceAbleListener != null) {
            // Inside the reply, a non-null message is JSON-quoted and then passed through
            // forScript, and a null message becomes an empty string.
            PointHomeSDK.requestServiceAble(PrefRepository.Account(serviceData.appID).userKey) { usable, message ->
                val result = if (message != null) {
                    """'{"usable":$usable, "message":${JSONObject.quote(message).forScript()}}'"""
                } else {
                    """'{"usable":$usable, "message":""}'"""
                }
                val data = JSONObject().putResultAndCallback(result, callbackName)
                callback.invoke(data)
            }
        } else {
            LogTracer.e { "$TAG ServiceAbleListener is NOT registered" }
            // Without a listener the page still gets a reply, with usable reported as true and
            // message "no_callback".
            val result = """'{"usable":${true}, "message":"no_callback"}'"""
            callback.invoke(JSONObject().putResultAndCallback(result, callbackName))
        }
    }

    override suspend fun execute(jsonObject: JSONObject) {
        this.handleUsable(jsonObject, this.callback)
    }
}
