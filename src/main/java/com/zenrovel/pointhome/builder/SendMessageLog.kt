package com.zenrovel.pointhome.builder

import org.json.JSONObject

/**
 * Embeds JSONObject.toString, so the whole message payload ends up in the log.
 */
internal class SendMessageLog(private val message: JSONObject) : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeSlider] sendMessage() called with message: $message"
}
