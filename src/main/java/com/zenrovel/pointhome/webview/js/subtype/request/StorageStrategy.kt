/*
 * Serves the page's requests to set, get and remove values in device storage, through
 * PrefRepository.Web. Every request answers through the callback, except an unknown subType.
 */
package com.zenrovel.pointhome.webview.js.subtype.request

import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.forScript
import com.zenrovel.pointhome.core.utils.putResultAndCallback
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.repository.PrefRepository
import com.zenrovel.pointhome.webview.js.subtype.SubTypeStrategy
import org.json.JSONObject

/**
 * The page's key-value storage on the device. subType "set" stores parameter.value under
 * parameter.key, "get" answers the stored value ("" when none) and "remove" deletes the key.
 */
internal class StorageStrategy(
    private val callback: CallbackBlock
) : SubTypeStrategy {
    /**
     * Prefix for this class's error log lines.
     */
    val TAG = "[StorageStrategy]"

    override suspend fun execute(json: JSONObject) {
        val subType = json.toStringValue("subType")
        val callbackName = json.toStringValue("callback")
        // parameter arrives as JSON text. When it is empty, an empty object stands in, which then
        // fails the key check below.
        val parameter = json.toStringValue("parameter", "")
        val params = if (parameter.isNotEmpty()) JSONObject(parameter) else JSONObject()
        val key = params.toStringValue("key", "")
        if (key.isEmpty()) {
            LogTracer.e { "$TAG key is empty" }
            // Any subType with a missing or empty key gets a failure answer with success false.
            callback.invoke(JSONObject().putResultAndCallback("'{\"success\": false}'", callbackName))
            return
        }
        // An unknown subType is only logged, and the page gets no callback.
        when (subType) {
            "set" -> {
                PrefRepository.Web.saveWebStorage(key, params.toStringValue("value", ""))
                callback.invoke(JSONObject().putResultAndCallback("'{\"success\": true}'", callbackName))
            }

            "get" -> {
                // quote turns the stored text into a JSON string literal with quotes and escapes.
                // For example, a stored He"y becomes "He\"y" before forScript prepares it for the
                // script answer.
                val value = JSONObject.quote(PrefRepository.Web.loadWebStorage(key)).forScript()
                callback.invoke(JSONObject().putResultAndCallback("'{\"success\": true, \"value\": $value}'", callbackName))
            }

            "remove" -> {
                PrefRepository.Web.clear(key)
                callback.invoke(JSONObject().putResultAndCallback("'{\"success\": true}'", callbackName))
            }

            else -> LogTracer.e { "$TAG Undefined SubType $subType" }
        }
    }
}
