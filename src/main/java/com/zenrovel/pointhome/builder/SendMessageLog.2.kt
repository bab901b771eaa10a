package com.zenrovel.pointhome.builder

import org.json.JSONObject

/**
 * Includes the full JSON message text in the debug log.
 */
internal class SendMessageLog(private val message: JSONObject) : () -> String {
    override fun invoke(): String = "[PointHomeWidget] sendMessage() called with message: $message"
}
