/*
 * Publishes the JSON's "parameter" string as an Event.Widget on the injected bus, with no error
 * handling around the suspend call.
 */
package com.zenrovel.pointhome.webview.js.subtype.event

import com.zenrovel.pointhome.core.eventbus.Event
import com.zenrovel.pointhome.core.eventbus.IEventBusBehavior
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.webview.js.subtype.SubTypeStrategy
import org.json.JSONObject

internal class WidgetEventStrategy(
    private val realBus: IEventBusBehavior<Event>
) : SubTypeStrategy {

    companion object {
        private const val TAG = "[WidgetEventStrategy]"
    }

    override suspend fun execute(jsonObject: JSONObject) {
        // Unlike the iframe and system strategies, this read passes an explicit default as the
        // second argument to toStringValue.
        val parameter = jsonObject.toStringValue("parameter", "")
        LogTracer.d { "$TAG Call. params : $parameter" }
        realBus.invokeEvent(Event.Widget(parameter))
    }
}
