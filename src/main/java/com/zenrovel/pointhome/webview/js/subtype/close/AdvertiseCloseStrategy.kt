/*
 * Turns a close request from the web page into an event on the injected bus. execute reads
 * "subType" and routes "native" and "banner" to helpers that read the "callback" string and
 * publish a NativeClose or BannerClose event. Any other subtype is only logged as an error.
 */
package com.zenrovel.pointhome.webview.js.subtype.close

import com.zenrovel.pointhome.core.eventbus.Event
import com.zenrovel.pointhome.core.eventbus.IEventBusBehavior
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.webview.js.subtype.SubTypeStrategy
import org.json.JSONObject

internal class AdvertiseCloseStrategy(
    private val realBus: IEventBusBehavior<Event>
) : SubTypeStrategy {

    private val TAG = "[AdvertiseCloseStrategy]"

    override suspend fun execute(jsonObject: JSONObject) {
        try {
            // Matching is an exact string comparison, so a value such as "Native" or "BANNER"
            // falls to the else branch and publishes nothing.
            when (val subType = jsonObject.toStringValue("subType")) {
                "native" -> {
                    LogTracer.d { "$TAG execute() - closeNative with jsonObject: $jsonObject" }
                    closeNative(jsonObject)
                }

                "banner" -> {
                    LogTracer.d { "$TAG execute() - closeBanner with jsonObject: $jsonObject" }
                    closeBanner(jsonObject)
                }

                else -> {
                    LogTracer.e { "$TAG Unknown subType: $subType in jsonObject: $jsonObject" }
                }
            }
        } catch (e: Exception) {
            LogTracer.e { "$TAG execute Exception: ${e.message}" }
        }
    }

    private suspend fun closeNative(jsonObject: JSONObject) {
        val callback = jsonObject.toStringValue("callback")
        LogTracer.d { "$TAG closeNative() - callback: $callback" }
        // The callback string travels unchanged inside the event; handlers of NativeClose decide
        // what to do with it, and BannerClose below follows the same pattern.
        realBus.invokeEvent(Event.NativeClose(callback))
    }

    private suspend fun closeBanner(jsonObject: JSONObject) {
        val callback = jsonObject.toStringValue("callback")
        LogTracer.d { "$TAG closeBanner() - callback: $callback" }
        realBus.invokeEvent(Event.BannerClose(callback))
    }
}
