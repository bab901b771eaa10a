/*
 * Turns the page's ad request into a load event on the event bus, so no reply is sent from here.
 * execute dispatches on subType. For "banner", the placement ID and size are read from a
 * JSON-encoded parameter string. For "native", the parameter itself is the placement ID and the
 * size is a fixed 300x250. Both build an ADLoadEntity and publish it with the page's callback
 * name. Unknown subtypes are only logged.
 */
package com.zenrovel.pointhome.webview.js.subtype.request

import com.zenrovel.cashblock.unit.adcash.BannerAdSize
import com.zenrovel.pointhome.advertise.entity.ADLoadEntity
import com.zenrovel.pointhome.core.eventbus.Event
import com.zenrovel.pointhome.core.eventbus.IEventBusBehavior
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.webview.js.subtype.SubTypeStrategy
import org.json.JSONObject

internal class AdStrategy(
    private val realBus: IEventBusBehavior<com.zenrovel.pointhome.core.eventbus.Event>
) : SubTypeStrategy {

    private val TAG = "[AdStrategy]"

    private suspend fun handleBannerAD(jsonObject: JSONObject) {
        val parameters = jsonObject.toStringValue("parameter", "")
        // An empty parameter yields an empty object, so placementID and size fall back to
        // toStringValue's defaults. A non-empty string that is not valid JSON makes the JSONObject
        // constructor throw out of execute.
        val parameter = if (parameters.isNotEmpty()) JSONObject(parameters) else JSONObject()
        val placementID = parameter.toStringValue("placementID")
        val size = parameter.toStringValue("size")
        val callbackName = jsonObject.toStringValue("callback")
        LogTracer.d { "[AdStrategy] Params : $placementID" }
        // Example: size "250" gives W300XH250, while a missing or unlisted size such as "300"
        // falls back to DYNAMIC.
        val adSize = when (size) {
            "100" -> BannerAdSize.W320XH100
            "50" -> BannerAdSize.W320XH50
            "250" -> BannerAdSize.W300XH250
            else -> BannerAdSize.DYNAMIC
        }
        val entity = ADLoadEntity(adSize, placementID)
        realBus.invokeEvent(Event.BannerLoad(entity, callbackName))
    }

    private suspend fun handleNativeAD(jsonObject: JSONObject) {
        // Unlike the banner path, the native parameter is not parsed as JSON.
        val placementID = jsonObject.toStringValue("parameter")
        val callbackName = jsonObject.toStringValue("callback")
        LogTracer.d { "[AdStrategy] Params : $placementID" }
        val entity = ADLoadEntity(
            BannerAdSize.W300XH250,
            placementID
        )
        realBus.invokeEvent(Event.NativeLoad(entity, callbackName))
    }

    override suspend fun execute(jsonObject: JSONObject) {
        val subType = jsonObject.toStringValue("subType")
        if (subType == "native") {
            this.handleNativeAD(jsonObject)
        } else if (subType == "banner") {
            this.handleBannerAD(jsonObject)
        } else {
            LogTracer.e { "$TAG Undefined SubType ${jsonObject.toStringValue("subType")}" }
        }
    }
}
