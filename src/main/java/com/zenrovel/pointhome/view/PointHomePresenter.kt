/*
 * Turns web-side close requests, back presses and browsing-mode changes into host callbacks for a
 * web-backed presenter. closeMain reads a JSON string nested under "parameter" and clears the
 * stored account when the session has expired. It then either closes at once or first shows a
 * dialog that cannot be cancelled and whose button closes. Every close path sets
 * PointHomeSDK.caller to WEB or NATIVE before invoking closedCallback. The dialog field is shared
 * state: it blocks a second dialog while one is showing and is reset to null on dismiss.
 */
package com.zenrovel.pointhome.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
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
import org.json.JSONObject

@SuppressLint("ViewConstructor", "JavascriptInterface", "SetJavaScriptEnabled")
internal class PointHomePresenter(
    context: Context,
    attrs: AttributeSet? = null,
    override val serviceData: PointHomeServiceData,
    private val closedCallback: () -> Unit,
    private val inWebBrowsingMode: (Boolean) -> Unit,
) : BasePointHomePresenter(context, attrs, serviceData) {

    companion object {
        private const val TAG = "[PointHomePresenter]"
    }

    override fun closeMain(data: JSONObject) {
        LogTracer.i { "$TAG :: closeMain() RawData $data" }
        try {
            // "parameter" holds JSON as a string. An empty value becomes an empty object, so
            // message is "" and isExpired is false, which leads to a direct close. For example,
            // {"parameter":"{\"message\":\"m\"}"} leads to a dialog instead.
            val parameter = data.toStringValue("parameter", "")
            val jsonObj = if (parameter.isNotEmpty()) {
                JSONObject(parameter)
            } else {
                JSONObject()
            }
            val message = jsonObj.toStringValue("message", "")
            val isExpired = jsonObj.toBooleanValue("isExpired", false)

            LogTracer.d {
                """
                $TAG MainBackEvent
                message : $message
                isExpired: $isExpired
                """.trimIndent()
            }

            // The account is cleared before the message check, so it is cleared even when a
            // duplicate call returns early below.
            if (isExpired) {
                PrefRepository.Account(serviceData.appID).run {
                    LogTracer.w { "$TAG :: closeMain() : User_sessionExpire_Call" }
                    clear()
                }
            }

            if (message.isNotEmpty()) {
                // A second message while a dialog is visible is dropped without closing; the
                // visible dialog's button still closes.
                if (dialog?.isShowing == true) {
                    LogTracer.d { "$TAG Dialog already showing, returning" }
                    return
                }
                dialog = AlertDialog.Builder(context, R.style.MyDialogTheme).apply {
                    this.setTitle("알림")
                    this.setMessage(message)
                    this.setCancelable(false)
                    // dismiss() fires the dismiss listener, which nulls the field. The button then
                    // runs the same close steps as the no-message path and also blanks and hides
                    // the state container.
                    this.setPositiveButton("확인") { dialog, _ ->
                        LogTracer.d { "$TAG Dialog positive button clicked - closing" }
                        dialog.dismiss()
                        PointHomeSDK.caller = PointHomeSDK.CallResource.WEB
                        closedCallback.invoke()

                        LogTracer.d { "$TAG WebViewState Done" }
                        webViewStateUI?.requestStateUrl("about:blank")
                        (binding as PhMainPresenterBinding).stateContainer.visibility = GONE
                    }
                }.create()

                // Every dismissal resets the field, so a later closeMain can show a new dialog.
                dialog?.setOnDismissListener {
                    LogTracer.d { "$TAG Dialog dismissed" }
                    dialog = null
                }
                dialog?.show()
                LogTracer.d { "$TAG Dialog shown" }
            } else {
                LogTracer.d { "$TAG No message, closing directly" }
                PointHomeSDK.caller = PointHomeSDK.CallResource.WEB
                closedCallback.invoke()
            }
        } catch (ex: Exception) {
            ex.message?.let {
                LogTracer.e { "$TAG MainBack error $it" }
            } ?: run {
                LogTracer.e { "$TAG MainBack Unknown error" }
            }
        }
    }

    override fun handleBackPress() {
        LogTracer.d { "$TAG handleBackPress called" }

        // Web history is consumed first; the presenter closes with NATIVE as caller only when
        // there is no history left.
        if (webView?.canGoBack() == true) {
            LogTracer.d { "$TAG WebView canGoBack - goBack()" }
            webView?.goBack()
        } else {
            LogTracer.d { "$TAG WebView cannot go back - closing presenter" }
            PointHomeSDK.caller = PointHomeSDK.CallResource.NATIVE
            closedCallback.invoke()
            clearWebViewFocus()
            LogTracer.d { "$TAG ACTION_DOWN Make PointHomeState.Close" }
        }
    }

    override fun handleInWebBrowser(event: Event.InWebBrowser) {
        LogTracer.d { "$TAG handleInWebBrowser called with isFullScreen=${event.isFullScreen}" }
        // The base handling runs before the host is told the full-screen flag.
        super.handleInWebBrowser(event)
        inWebBrowsingMode.invoke(event.isFullScreen)
    }

    fun sendMessageToIFrame(message: JSONObject) {
        LogTracer.d { "$TAG sendMessageToIFrame called with message: $message" }
        // Does nothing when mainBridgeHandler is null.
        mainBridgeHandler?.sendHostAppMessage(message)
    }
}
