/*
 * Turns a JSON command from the web page into an ad-hide event. execute reads "subType": "banner"
 * posts BannerHide and "native" posts NativeHide, each carrying the message's "callback" string on
 * the bus given at construction. Any other subType, including a missing one, is only logged as an
 * error, and nothing is sent.
 */
package com.zenrovel.pointhome.webview.js.subtype.hide

import com.zenrovel.pointhome.core.eventbus.Event
import com.zenrovel.pointhome.core.eventbus.IEventBusBehavior
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.webview.js.subtype.SubTypeStrategy
import org.json.JSONObject

internal class HideAdvertiseStrategy(private val realBus: IEventBusBehavior<Event>) : SubTypeStrategy {

    companion object {
        private const val TAG = "[HideAdvertiseStrategy]"
    }

    override suspend fun execute(json: JSONObject) {
        val subType = json.toStringValue("subType")
        when (subType) {
            "banner" -> handleHideBannerAd(json)
            "native" -> handleHideNativeAd(json)
            else -> LogTracer.e { "$TAG Undefined SubType $subType" }
        }
    }

    private suspend fun handleHideBannerAd(json: JSONObject) {
        val callback = json.toStringValue("callback")
        LogTracer.d { "$TAG handleHideBannerAd called with callback: $callback" }
        // The callback string is forwarded unchanged, and this method sends no reply to the page
        // itself.
        realBus.invokeEvent(Event.BannerHide(callback))
    }

    private suspend fun handleHideNativeAd(json: JSONObject) {
        val callback = json.toStringValue("callback")
        LogTracer.d { "$TAG handleHideNativeAd called with callback: $callback" }
        realBus.invokeEvent(Event.NativeHide(callback))
    }
}
