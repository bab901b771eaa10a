/*
 * Presenter for an embedded widget, built on BasePointHomePresenter, that reacts to web-bridge
 * events: closing the main page, back presses, opening a URL in a separate activity, and widget
 * events passed to the host's eventCallback. closeMain reads the nested "parameter" JSON and
 * clears stored account data when the session is marked expired. It then either shows one modal
 * alert or goes straight to revealing the state container, loading the bundled state page and
 * calling closedCallback. The host can push messages into the page with sendMessageToIFrame and
 * reload it with webViewReload. The shared dialog field keeps at most one alert open.
 */
package com.zenrovel.pointhome.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.R
import com.zenrovel.pointhome.core.eventbus.Event
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.toBooleanValue
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.databinding.PhMainPresenterBinding
import com.zenrovel.pointhome.repository.PrefRepository
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import com.zenrovel.pointhome.view.base.BasePointHomePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@SuppressLint("ViewConstructor", "JavascriptInterface", "SetJavaScriptEnabled")
class PointHomeWidgetPresenter(
    context: Context,
    serviceData: PointHomeServiceData,
    set: AttributeSet? = null,
    private val eventCallback: (String) -> Unit,
    private val closedCallback: () -> Unit,
) : BasePointHomePresenter(context, null, serviceData) {

    /**
     * The "parameter" field is itself a JSON string, so
     * {"parameter":"{\"message\":\"Hi\",\"isExpired\":true}"} yields message "Hi" and isExpired
     * true; a malformed string makes JSONObject throw, and the catch below only logs it.
     */
    override fun closeMain(data: JSONObject) {
        LogTracer.i { " :: closeMain() RawData $data" }
        try {
            val account = PrefRepository.Account(serviceData.appID)
            val parameter = data.toStringValue("parameter", "")
            val params = if (parameter.isNotEmpty()) JSONObject(parameter) else JSONObject()
            val message = params.toStringValue("message", "")
            val isExpired = params.toBooleanValue("isExpired",false)

            LogTracer.d {
                """
                MainBackEvent
                message : $message
                isExpired: $isExpired
            """.trimIndent()
            }

            // The account for this appID is cleared before any dialog logic, so it is wiped even
            // when an alert is already open and this call returns early.
            if (isExpired) {
                LogTracer.w { " :: closeMain() : User_sessionExpire_Call" }
                account.clear()
            }

            if (message.isNotEmpty()) {
                // Returning here keeps one alert at a time; the dismiss listener set below resets
                // dialog to null so a later call can show a new one.
                if (dialog?.isShowing == true) return

                val builder = AlertDialog.Builder(context, R.style.MyDialogTheme)
                builder.setTitle("알림")
                builder.setMessage(message)
                builder.setCancelable(false)
                builder.setPositiveButton("확인") { dialog, _ ->
                    dialog.dismiss()
                    // closedCallback fires only when the container was still hidden, so it is not
                    // signalled again once the container is visible.
                    if (binding.stateContainer.visibility != View.VISIBLE) {
                        binding.stateContainer.visibility = View.VISIBLE
                        closedCallback.invoke()
                    }
                    // Launching on Dispatchers.Main posts the state page load to run after this
                    // click handler returns.
                    CoroutineScope(Dispatchers.Main).launch {
                        webViewStateUI?.requestStateUrl("https://appassets.androidplatform.net/assets/pointhome-networkerror.html")
                    }
                }
                dialog = builder.create()
                dialog?.setOnDismissListener {
                    dialog = null
                }
                dialog?.show()
            } else {
                if (binding.stateContainer.visibility != View.VISIBLE) {
                    binding.stateContainer.visibility = View.VISIBLE
                }
                CoroutineScope(Dispatchers.Main).launch {
                    webViewStateUI?.requestStateUrl("https://appassets.androidplatform.net/assets/pointhome-networkerror.html")
                }
                // Unlike the dialog path, this branch calls closedCallback whatever the
                // container's earlier visibility was.
                closedCallback.invoke()

            }
        } catch (exception: Exception) {
            exception.message?.let {
                LogTracer.e { "MainBack error $it" }
            } ?: run {
                LogTracer.e { "MainBack Know error" }
            }
        }
    }

    override fun handleBackPress() {
        // Web history is used up first; only when there is none does the back press close the
        // widget, marking the caller as NATIVE.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            PointHomeSDK.caller = PointHomeSDK.CallResource.NATIVE
            closedCallback.invoke()
            clearWebViewFocus()
            LogTracer.d { "ACTION_DOWN Make PointHomeState.Close" }
        }
    }

    override fun handleInWebBrowser(event: Event.InWebBrowser) {
        val intent = Intent(context, PointHomeActivityPresenter::class.java).apply {
            // The URL travels under the "serviceKey" extra, together with serviceData, for
            // PointHomeActivityPresenter to read.
            putExtra("serviceKey", event.url)
            putExtra("serviceData", serviceData)
            // Starting an activity from a non-Activity context, such as an application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogTracer.e { "Activity not found to handle intent" }
        }
    }

    override fun handleWidgetEvent(event: Event.Widget) {
        eventCallback.invoke(event.eventData)
    }

    fun sendMessageToIFrame(message: JSONObject) {
        LogTracer.d { "widget sendMessageToIFrame called with message: $message" }
        // If mainBridgeHandler is null the call is skipped, so messages sent before the bridge
        // exists are dropped.
        mainBridgeHandler?.sendHostAppMessage(message)
    }

    fun webViewReload() {
        try {
            LogTracer.d { "webViewReload:: call" }
            // A null webView skips the reload, and any exception is logged and swallowed.
            webView?.reload()
        } catch (e: Exception) {
            LogTracer.e { "webViewReload:: Exception" }
        }
    }


}
