package com.zenrovel.pointhome.builder

import org.json.JSONObject

/**
 * Embeds JSONObject.toString, so the whole message payload ends up in the log. Logged by
 * PointHomeWidget.sendMessage.
 */
internal class SendMessageLog(private val message: JSONObject) : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeWidget] sendMessage() called with message: $message"
}
