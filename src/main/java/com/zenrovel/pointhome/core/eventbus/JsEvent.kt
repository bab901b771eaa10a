/*
 * Defines the events carried on the JS event bus: one kind, holding a JSON payload.
 */
package com.zenrovel.pointhome.core.eventbus

import org.json.JSONObject

sealed class JsEvent {
    data class JsMessage(val data: JSONObject) : JsEvent()
}
