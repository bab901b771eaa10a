/*
 * Lets WebView page scripts send JSON messages to the app and get results back. postMessage parses
 * each message, and handleAction routes it by type to the request, auth or open handler. The adid
 * request is the only route that replies: it fetches the advertising ID in a main-dispatcher
 * coroutine, and AdidCallback passes the result back through sendCallbackMessage.
 * JavascriptInterface methods run on a background thread, so work that touches the WebView is
 * first posted to its thread.
 */
package com.zenrovel.pointhome.builder.websdk

import android.content.Context
import android.content.Intent
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.zenrovel.pointhome.builder.websdk.types.ActionSubject
import com.zenrovel.pointhome.builder.websdk.types.ActionType
import com.zenrovel.pointhome.core.utils.GetAdvertisingIdTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class ZenrovelWebSdkBridge(
    private val context: Context,
    private val webView: WebView
) {
    companion object {
        const val INTERFACE_NAME = "PointHome_WebSDK"
        const val TAG = "ZenrovelWebBridge"
    }

    /**
     * A missing type is read as a fallback value that matches no ActionType, so it is only logged.
     * subject, callback and subType use getString, which throws JSONException when a key is
     * absent; postMessage catches it, so a request message without subType is dropped.
     */
    private fun handleAction(jsonObject: JSONObject) {
        val type = jsonObject.optString("type")
        val subject = jsonObject.getString("subject")
        val callback = jsonObject.getString("callback")
        val subType = jsonObject.getString("subType")

        // fromValue returns null for unrecognised strings, which lands in the else branch.
        when (ActionType.fromValue(type)) {
            ActionType.REQUEST -> handleRequest(subject, callback)
            ActionType.AUTH -> handleAuth(subject, subType, callback)
            ActionType.OPEN -> handleOpen(subject, subType, callback)
            else -> Log.d(TAG, "Unknown Type: $type")
        }
    }

    private fun handleAuth(subject: String, subType: String, callback: String) {
        try {
            when (ActionSubject.fromValue(subject)) {
                ActionSubject.TOKEN -> {
                    // subType is compared as a raw string here, not mapped through ActionSubject.
                    if (subType == "request") {
                        Log.e(TAG, "Token request")
                    } else if (subType == "expire") {
                        Log.e(TAG, "Token expire")
                    } else {
                        Log.e(TAG, "Unknown Auth SubType: $subType")
                    }
                }

                else -> Log.d(TAG, "Unknown Auth Subject: $subject")
            }
        } catch (e: JSONException) {
            Log.e(TAG, "JSON Parsing Error: ${e.message}")
        }
    }

    private fun handleOpen(subject: String, subType: String, callback: String) {
        try {
            when (ActionSubject.fromValue(subject)) {
                ActionSubject.SETTING -> {
                    val intent = Intent("com.google.android.gms.settings.ADS_PRIVACY")
                    // The context may not be an Activity, and starting an activity from a
                    // non-activity context without this flag throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }

                else -> Log.d(TAG, "Unknown Open Subject: $subject")
            }
        } catch (e: JSONException) {
            Log.e(TAG, "JSON Parsing Error: ${e.message}")
        }
    }

    private fun handleRequest(subject: String, callback: String) {
        try {
            when (ActionSubject.fromValue(subject)) {
                ActionSubject.ADID -> {
                    // Hops off the background thread before launching the coroutine on the main
                    // dispatcher.
                    webView.post {
                        CoroutineScope(Dispatchers.Main).launch {
                            // AdidCallback calls sendCallbackMessage with the same callback path
                            // that came in with the request.
                            AdidCallback(this@ZenrovelWebSdkBridge, callback)(GetAdvertisingIdTask.getAdvertisingId(context))
                        }
                    }
                }

                else -> Log.d(TAG, "Unknown Request Subject: $subject")
            }
        } catch (e: JSONException) {
            Log.e(TAG, "JSON Parsing Error: ${e.message}")
        }
    }

    /**
     * Invoked by page script on a background thread. Malformed JSON or a missing required key is
     * logged and the message is ignored.
     */
    @JavascriptInterface
    fun postMessage(message: String) {
        try {
            handleAction(JSONObject(message))
        } catch (e: JSONException) {
            Log.e(TAG, "JSON Parsing Error: ${e.message}")
        }
    }

    internal fun sendCallbackMessage(callback: String, result: String) {
        webView.post {
            // Each dotted segment is quoted as a JS string literal, so "app.onAdid" becomes
            // ["app"]["onAdid"] and the script becomes window["app"]["onAdid"](result).
            val target = callback.split('.').joinToString("") { "[${JSONObject.quote(it)}]" }
            val script = "javascript:window$target($result)"
            // The response is the script's return value serialised as JSON, and it is only logged.
            webView.evaluateJavascript(script) { response ->
                Log.d(TAG, "sendJsMessage() -> Response -> $response")
            }
        }
    }
}
