/*
 * Opens a URL for a web-page request, choosing by the request's subType between an external app
 * (an ACTION_VIEW intent) and an in-app browser (an Event.InWebBrowser posted on realBus). Both
 * paths read the reply id from "callback" and report the outcome by passing a putResultAndCallback
 * result to the constructor's callback. The in-app path only posts the event and leaves showing
 * the page to whatever listens on the bus.
 */
package com.zenrovel.pointhome.webview.js.subtype.open

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.net.toUri
import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.core.eventbus.Event
import com.zenrovel.pointhome.core.eventbus.IEventBusBehavior
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.putResultAndCallback
import com.zenrovel.pointhome.core.utils.toBooleanValue
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.webview.js.subtype.SubTypeStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class BrowserStrategy(
    private val callback: (JSONObject) -> Unit,
    private val realBus: IEventBusBehavior<Event>
) : SubTypeStrategy {

    companion object {
        private const val TAG = "[BrowserStrategy]"
    }

    override suspend fun execute(jsonObject: JSONObject) {
        // Only "internal" and "external" are handled; any other or missing subType is just logged
        // and the callback is never invoked.
        when (jsonObject.toStringValue("subType")) {
            "internal" -> handleInAppBrowser(jsonObject, callback)
            "external" -> handleExternalBrowser(jsonObject, callback)
            else -> LogTracer.e { "$TAG Undefined SubType ${jsonObject.toStringValue("subType")}" }
        }
    }

    /**
     * Here "parameter" is the bare URL string, not JSON.
     */
    private fun handleExternalBrowser(jsonObject: JSONObject, callback: (JSONObject) -> Unit) {
        val callbackID = jsonObject.toStringValue("callback")
        val urlString = jsonObject.toStringValue("parameter")

        val uri = try {
            urlString.toUri()
        } catch (error: Exception) {
            LogTracer.e { "$TAG handleExternalBrowser invalid URI: ${error.localizedMessage}" }
            null
        }

        if (uri == null) {
            callback(JSONObject().putResultAndCallback("'{\"success\": false}'", callbackID))
            return
        }

        // NEW_TASK is required because the intent is started from the application context, which
        // has no activity task; BROWSABLE limits matches to activities that accept being opened
        // from a link.
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addCategory(Intent.CATEGORY_BROWSABLE)

        LogTracer.d { "$TAG OUT_BROWSER action received, URL: $uri" }
        try {
            PointHomeSDK.appContext.startActivity(intent)
            // Success means a handler was launched, not that the page loaded.
            callback(JSONObject().putResultAndCallback("'{\"success\": true}'", callbackID))
            LogTracer.d { "$TAG External browser opened successfully with REQUIRE_BROWSER" }
        } catch (e: ActivityNotFoundException) {
            LogTracer.w { "$TAG No non-browser handler, falling back or reporting failure: ${e.localizedMessage}" }
            callback(JSONObject().putResultAndCallback("'{\"success\": false}'", callbackID))
        } catch (e: Exception) {
            LogTracer.e { "$TAG Error opening external browser, Error: ${e.localizedMessage}" }
            callback(JSONObject().putResultAndCallback("'{\"success\": false}'", callbackID))
        }
    }

    /**
     * Here "parameter" is a JSON string holding url and isFullScreen; an empty or missing one
     * becomes an empty object, so the event gets the helpers' defaults. Malformed JSON throws and
     * ends in the failure callback.
     */
    private suspend fun handleInAppBrowser(jsonObject: JSONObject, callback: (JSONObject) -> Unit) {
        val callbackID = jsonObject.toStringValue("callback")
        try {
            val rawJson = jsonObject.toStringValue("parameter", "")
            val parameterJson = if (rawJson.isNotEmpty()) JSONObject(rawJson) else JSONObject()

            val urlBrowser = parameterJson.toStringValue("url")
            val isFullScreen = parameterJson.toBooleanValue("isFullScreen")
            realBus.invokeEvent(Event.InWebBrowser(url = urlBrowser, isFullScreen = isFullScreen))
            // The callback always runs on the main dispatcher, whichever thread execute was called
            // on.
            withContext(Dispatchers.Main) {
                callback(JSONObject().putResultAndCallback("'{\"success\": true}'", callbackID))
            }
        } catch (error: Exception) {
            LogTracer.e { "$TAG handleInAppBrowser Exception: ${error.localizedMessage}" }
            withContext(Dispatchers.Main) {
                callback(JSONObject().putResultAndCallback("'{\"success\": false}'", callbackID))
            }
        }
    }
}
