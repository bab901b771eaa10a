/*
 * Forwards the whole JSON object, not a single field, to the injected bus as Event.Main, with no
 * subtype check and no try/catch, so an exception from the bus reaches the caller.
 */
package com.zenrovel.pointhome.webview.js.subtype.close

import com.zenrovel.pointhome.core.eventbus.Event
import com.zenrovel.pointhome.core.eventbus.IEventBusBehavior
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.webview.js.subtype.SubTypeStrategy
import org.json.JSONObject

internal class MainStrategy(
    private val realBus: IEventBusBehavior<Event>
) : SubTypeStrategy {

    private val TAG = "[MainStrategy]"

    override suspend fun execute(jsonObject: JSONObject) {
        LogTracer.d { "$TAG execute() - Invoking Event.Main with data: $jsonObject" }
        realBus.invokeEvent(Event.Main(jsonObject))
    }
}
