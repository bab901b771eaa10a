/*
 * Connects a web page in a WebView with native code. The page calls postMessage with a JSON
 * string, which is parsed inside a coroutine. An "initialize" message is answered here with
 * service settings, and every other type is handed to TypeStrategies. Replies and native notices
 * go back by evaluating JavaScript on the main thread, and only while a WebView reference is held.
 * All work runs in one scope under a SupervisorJob, so onDestroy cancels pending work and drops
 * the WebView.
 */
package com.zenrovel.pointhome.webview.js

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep
import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.adcash.platform.provider.adhouse.interstitialad.loader.ErrorMessageBuilder
import com.zenrovel.pointhome.core.eventbus.Event
import com.zenrovel.pointhome.core.eventbus.EventBusModule
import com.zenrovel.pointhome.core.eventbus.IEventBusBehavior
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.putResultAndCallback
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.repository.PrefRepository
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("AddJavascriptInterface")
@Keep
internal class JsBridgeInterface(
    private var webView: WebView?,
    private var serviceData: PointHomeServiceData
) {

    /**
     * Field initializers run in declaration order, so this must stay above typeStrategies.
     * TypeStrategies receives the instance present at construction, and reassigning this field
     * later does not change that reference.
     */
    internal var clientEventBus: IEventBusBehavior<Event> = EventBusModule.provideEventBusBehavior()

    private val typeStrategies = TypeStrategies(this@JsBridgeInterface,serviceData,clientEventBus)

    val account = PrefRepository.Account(serviceData.appID)

    /**
     * Under a supervisor, one failing coroutine does not cancel its siblings. The scope names no
     * dispatcher, so postMessage work starts on Dispatchers.Default.
     */
    private val supervisor = SupervisorJob()
    private val scope = CoroutineScope(supervisor)

    /**
     * Only the send methods attach this handler, so their uncaught failures are logged instead of
     * propagated.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        LogTracer.e { ErrorMessageBuilder.build(throwable, StringBuilder("[NEWJsBridgeHandler] Coroutine error: ")) }
    }

    internal val NAME = "[NEWJsBridgeHandler]"
    
    /**
     * After cancel, new launches on the scope do not run their bodies, and the cleared reference
     * makes any late send a no-op.
     */
    internal fun onDestroy() {
        LogTracer.d { "$NAME onDestroy() called - cancelling coroutines and clearing WebView reference" }
        supervisor.cancel()
        webView = null
    }

    internal fun onPause() {
        LogTracer.d { "$NAME onPause() called" }
    }

    internal fun onResumed() {
        LogTracer.d { "$NAME onResumed() called" }
    }

    /**
     * The WebView calls this off the main thread, and launch returns at once, so the page is never
     * blocked.
     */
    @JavascriptInterface
    fun postMessage(message: String) {
        scope.launch {

            // This flag is cleared for every incoming message, even one that later fails to parse.
            account.refreshWhether = false

            LogTracer.d { "$NAME postMessage() -> Received message: $message" }

            try {
                val json = withContext(Dispatchers.IO) {
                    JSONObject(message)
                }

                val type = json.toStringValue("type")
                LogTracer.d { "$NAME postMessage() -> Parsed type: $type" }

                if (type == "initialize") {
                    val callback = json.toStringValue("callback")

                    // True only when the SDK was opened from the button entry point.
                    val cashButtonOpend = PointHomeSDK.caller == PointHomeSDK.CallResource.BUTTON
                    
                    val widgetCustomData = PointHomeSDK.widgetCustomData
                    // An empty value becomes the two-character text "" so the embedded JSON stays
                    // well formed. For example, empty widgetCustomData gives {"...": ""}.
                    val customData = widgetCustomData.takeIf { it.isNotEmpty() } ?: "\"\""
                    
                    // The whole payload is quoted as a string literal, so the page receives a string
                    // rather than an object. customData and loginRaw are inserted as raw JSON
                    // text, and an empty customData becomes the JSON empty string.
                    val baseResult = JSONObject.quote("{\"serviceID\": \"${serviceData.appID}\", \"cashButtonOpen\": $cashButtonOpend, \"customData\":{\"buzzvilRouletteUnitID\": ${customData}}, \"signinResult\": ${serviceData.loginRaw}}")

                    // sendCallbackMessage reads the reply back under the "result" and "callback"
                    // keys.
                    val jsonObjectResult = JSONObject().putResultAndCallback(baseResult, callback = callback)
                    LogTracer.d { "$NAME postMessage() -> Sending callback for initialize: $jsonObjectResult" }
                    sendCallbackMessage(jsonObjectResult)
                } else {
                    LogTracer.d { "$NAME postMessage() -> Delegating type handling to typeStrategies" }
                    // Unknown or missing types are also passed on, and TypeStrategies decides what
                    // to do with them.
                    typeStrategies.findType(type, json)
                }

            } catch (e: JSONException) {
                // Only JSON errors are caught here, and a malformed message gets no reply.
                LogTracer.e { "$NAME postMessage() -> JSON Parsing Error: ${e.message}" }
            }
        }
    }


    /**
     * The result text is inserted unquoted as the call argument, so it must already be a valid
     * JavaScript expression.
     */
    internal fun sendCallbackMessage(callbackJson: JSONObject) {
        val result = callbackJson.toStringValue("result")
        val callback = callbackJson.toStringValue("callback")

        LogTracer.d { "$NAME sendCallbackMessage() -> result: $result, callback: $callback" }
        scope.launch(exceptionHandler + Dispatchers.Main) {
            webView?.let { webView ->
                val script = "javascript:window${callbackReference(callback)}(${result})"
                webView.evaluateJavascript(script) { value ->
                    LogTracer.d { "$NAME sendCallbackMessage() -> JS Response: $value" }
                }
            }
        }
    }

    /**
     * Each dot-separated segment becomes a quoted bracket access, so quotes inside a name are
     * escaped. An empty callback yields window[""].
     */
    private fun callbackReference(callback: String): String =
        callback.split('.').joinToString("") { "[${JSONObject.quote(it)}]" }

    internal fun sendHostAppMessage(message: JSONObject) {
        LogTracer.d { "$NAME sendHostAppMessage() -> Message: $message" }

        scope.launch(exceptionHandler + Dispatchers.Main) {
            webView?.let {
                // The JSONObject's string form is placed in the call as an object literal.
                val script = "javascript:window.NativeInterface.Event($message)"
                it.evaluateJavascript(script) { value ->
                    LogTracer.d { "$NAME sendHostAppMessage() -> JS Result: $value" }
                }
            }
        }
    }

    fun sendOnResumeMessage(widgetID: String = "") {
        LogTracer.d { "$NAME sendOnResumeMessage() -> widgetID: $widgetID" }

        scope.launch(exceptionHandler + Dispatchers.Main) {
            webView?.let {
                // widgetID is placed between double quotes without escaping, and the default gives
                // onResume("").
                val script = "javascript:window.NativeInterface.onResume(\"$widgetID\")"
                it.evaluateJavascript(script) { value ->
                    LogTracer.d { "$NAME sendOnResumeMessage() -> JS Result: $value" }
                }
            }
        }
    }

    internal fun sendOnclickMessage(message: String) {
        LogTracer.d { "$NAME sendOnclickMessage() -> Message: $message" }

        scope.launch(exceptionHandler + Dispatchers.Main) {
            webView?.let {
                // The message is inserted as a raw JavaScript expression, so the caller must pass
                // valid script text.
                val script = "javascript:window.NativeInterface.onBannerClick($message)"
                it.evaluateJavascript(script) { value ->
                    LogTracer.d { "$NAME sendOnclickMessage() -> JS Result: $value" }
                }
            }
        }
    }


}
