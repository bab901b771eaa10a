package com.zenrovel.pointhome.webview.js.subtype

import org.json.JSONObject

/**
 * Handles one subject of a bridge message type; TypeStrategies picks it by the "subject" field.
 */
interface SubTypeStrategy {
    suspend fun execute(json: JSONObject)
}
