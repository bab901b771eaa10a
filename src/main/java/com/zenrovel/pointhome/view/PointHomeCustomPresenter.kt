/*
 * Drives an embedded point-home view for a host app and reports its lifecycle to an optional
 * CustomViewListener. start() first runs a DAU check and then collects a validation flow on the
 * main thread. On success it resolves a page URL from serviceKey and the app settings, passes it
 * to startServiceSetup and calls onOpen; otherwise it calls onFail. Close events from the page or
 * the back key go to onClosed, widget events go to onMessage, and sendMessage forwards JSON to the
 * host bridge. Links that need a browser open a new PointHomeActivityPresenter carrying the same
 * serviceData.
 */
package com.zenrovel.pointhome.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.builder.CustomViewListener
import com.zenrovel.pointhome.builder.PointHomeService
import com.zenrovel.pointhome.core.eventbus.Event
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.core.utils.error.PointHomeErrorUnit
import com.zenrovel.pointhome.core.utils.toBooleanValue
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.repository.PrefRepository
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import com.zenrovel.pointhome.statehelper.PointHomeDataValidate
import com.zenrovel.pointhome.view.base.BasePointHomePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

@SuppressLint("ViewConstructor", "JavascriptInterface", "SetJavaScriptEnabled")
class PointHomeCustomPresenter(
    context: Context,
    serviceData: PointHomeServiceData,
    private val serviceKey: String?,
    val listener: CustomViewListener?
) : BasePointHomePresenter(context = context, serviceData = serviceData) {

    override fun closeMain(data: JSONObject) {
        LogTracer.i { " :: closeMain() RawData $data" }
        try {
            val account = PrefRepository.Account(serviceData.appID)
            // "parameter" arrives as a JSON string inside the payload. A missing or empty value
            // becomes an empty object, so message and isExpired fall back to "" and false.
            val parameterValue = data.toStringValue("parameter", "")
            val parameter = if (parameterValue.isNotEmpty()) {
                JSONObject(parameterValue)
            } else {
                JSONObject()
            }
            val message = parameter.toStringValue("message", "")
            val isExpired = parameter.toBooleanValue("isExpired", false)
            LogTracer.d {
                """
                MainBackEvent
                message : $message
                isExpired: $isExpired
            """.trimIndent()
            }
            // Only an expired session wipes the stored account for this appID; a normal close
            // keeps it.
            if (isExpired) {
                LogTracer.w { " :: closeMain() : User_sessionExpire_Call" }
                account.clear()
            }
            listener?.onClosed()
        } catch (e: Exception) {
            e.message?.let {
                LogTracer.e { "MainBack error $it" }
            } ?: run {
                LogTracer.e { "MainBack Know error" }
            }
        }
    }

    override fun handleBackPress() {
        // Marks the close as coming from the native side before the listener is told.
        PointHomeSDK.caller = PointHomeSDK.CallResource.NATIVE
        listener?.onClosed()
        LogTracer.d { "ACTION_DOWN Make PointHomeState.Close" }
    }

    override fun handleInWebBrowser(event: Event.InWebBrowser) {
        val intent = Intent(context, PointHomeActivityPresenter::class.java).apply {
            // The event URL travels under the "serviceKey" extra, alongside the current
            // serviceData.
            putExtra("serviceKey", event.url)
            putExtra("serviceData", serviceData)
        }
        if (context !is Activity) {
            // Without this flag, Android rejects startActivity from a non-Activity context such as
            // the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // Add flag for non-activity contexts
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogTracer.e { "Activity not found to handle intent" }
        }
    }

    override fun handleWidgetEvent(event: Event.Widget) {
        listener?.onMessage(event.eventData)
    }

    fun sendMessage(message: JSONObject) {
        LogTracer.d { "$ sendMessageTo called with message: $message" }
        // If the bridge handler is still null, the message is dropped without any error.
        this.mainBridgeHandler?.sendHostAppMessage(message)
    }

    fun webViewReload() {
        try {
            LogTracer.d { "webViewReload:: call" }
        } catch (e: java.lang.Exception) {
            LogTracer.e { "webViewReload:: Exception" }
        }
    }

    fun start() {
        PointHomeService.checkDAU(serviceData = serviceData)
        // Each call launches its own main-thread coroutine. Every value the flow emits is handled
        // in turn, so a flow that emits twice would run setup and onOpen twice.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val response = PointHomeDataValidate.handleResultRequests(serviceData = serviceData)
                response.collect {
                    if (it.isSuccess) {
                        // Resolve the page URL for the service key from the app settings
                        val loadUrl = withContext(Dispatchers.IO) {
                            // A null key picks the default pointhome page. One literal key maps to
                            // a fixed URL. Any other key is looked up in the raw openPage JSON:
                            // for example, key "shop" with raw {"shop":"x"} gives "x".
                            when (serviceKey) {
                                null -> {
                                    serviceData.appSettingData?.openPage?.pointhome
                                }

                                "192.168.0.81" -> {
                                    "http://192.168.0.81:3000/"
                                }

                                else -> {
                                    serviceData.appSettingData?.openPage?.raw?.let { rawData ->
                                        val jsonObject = JSONObject(rawData)
                                        // An absent key yields "" and missing settings yield null,
                                        // and both end in onFail below.
                                        jsonObject.toStringValue(serviceKey, "")
                                    }
                                }
                            }
                        }
                        if (loadUrl.isNullOrEmpty()) {
                            listener?.onFail(PointHomeError.of(PointHomeErrorUnit.EXCEPTION))
                        } else {
                            // onOpen fires only after setup returns without throwing.
                            startServiceSetup(loadUrl)
                            listener?.onOpen()
                        }
                    } else {
                        listener?.onFail(PointHomeError.of(PointHomeErrorUnit.EXCEPTION))
                    }
                }
            } catch (e: Exception) {
                LogTracer.e { "serviceStart Exception: $e" }
                listener?.onFail(PointHomeError.of(PointHomeErrorUnit.EXCEPTION))
            }
        }
    }

    fun stop() {
    }
}
