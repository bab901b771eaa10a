/*
 * Builds and configures the WebView, and decides for each navigation whether it stays inside the
 * view or leaves the app. Hosts matching the allowed suffixes or the local-network prefix load
 * inside the WebView. Other URLs are sent by scheme to the private action helpers, which start
 * external activities from PointHomeSDK.appContext with FLAG_ACTIVITY_NEW_TASK. The
 * OnWebViewListener passed to createWebView hears about finished pages and main-frame load errors,
 * and SSL errors are put to the user in a dialog. Failures are logged through LogTracer and not
 * rethrown.
 */
package com.zenrovel.pointhome.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import com.zenrovel.adcash.platform.provider.adhouse.interstitialad.loader.ErrorMessageBuilder
import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.R
import com.zenrovel.pointhome.core.utils.LogTracer

@Keep
object WebViewFactory {
    private const val TAG = "[WebViewFactory]"
    /**
     * NATIVE_VER and BRIDGE_VER are appended to the default user agent in createWebView.
     */
    private const val NATIVE_VER = "NativeSDK/2.1.6"
    private const val BRIDGE_VER = "PointHome/1.7.0"

    /**
     * Opens the store listing for the package in the URI's "id" query parameter. It always returns
     * true, even when starting the activity throws, so the WebView never loads the original market
     * URL itself.
     */
    private fun actionMarketTask(target: Uri): Boolean {
        try {
            LogTracer.d { "$TAG actionMarketTask Start :: uri : $target" }
            val queryId = target.getQueryParameter("id")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("market://details?id=$queryId"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val appContext = PointHomeSDK.appContext
            // If no installed activity handles the market scheme, the same id is opened as an
            // https store page instead.
            if (intent.resolveActivity(appContext.packageManager) != null) {
                appContext.startActivity(intent)
            } else {
                val webIntent = Intent(Intent.ACTION_VIEW)
                webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=$queryId"))
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                appContext.startActivity(webIntent)
            }
        } catch (ex: Exception) {
            LogTracer.e { ErrorMessageBuilder.build(ex, StringBuilder("$TAG actionMarketTask Exception :: ")) }
        }
        return true
    }

    /**
     * Turns an intent: URI into an Intent and starts it. Returns false only when parsing fails or
     * every launch attempt fails, and the caller passes that false back to the WebView as "not
     * handled".
     */
    private fun actionIntentTask(target: Uri): Boolean {
        val actionIntent: Intent? = try {
            LogTracer.d { "$TAG actionIntentTask Start :: uri : $target" }
            Intent.parseUri(target.toString(), Intent.URI_INTENT_SCHEME)
        } catch (ex: Exception) {
            LogTracer.e { ErrorMessageBuilder.build(ex, StringBuilder("$TAG actionIntentTask Exception :: actionIntent parse Exception ")) }
            null
        }
        if (actionIntent == null) {
            LogTracer.e { "$TAG actionIntentTask: actionIntent is null" }
            return false
        }
        try {
            // Adding CATEGORY_BROWSABLE and clearing the component and selector means the intent
            // resolves only by implicit matching against browsable activities, never against a
            // class named in the URI.
            actionIntent.addCategory(Intent.CATEGORY_BROWSABLE)
            actionIntent.component = null
            actionIntent.selector = null
            actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            PointHomeSDK.appContext.startActivity(actionIntent)
            return true
        } catch (ex: ActivityNotFoundException) {
            LogTracer.e { "$TAG actionIntentTask ActivityNotFoundException" }
            try {

                val packageName = actionIntent.`package` ?: ""
                if (packageName.isNotEmpty()) {
                    PointHomeSDK.appContext.packageManager.getLaunchIntentForPackage(packageName)?.let {
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        PointHomeSDK.appContext.startActivity(it)
                        return true
                    }
                }
                // Reached only when getLaunchIntentForPackage returned null, for example when the
                // package has no launchable activity on this device.
                if (packageName.isNotEmpty()) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse("market://details?id=$packageName"))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    PointHomeSDK.appContext.startActivity(intent)
                    return true
                }
            } catch (ex1: Exception) {
                LogTracer.e { ErrorMessageBuilder.build(ex1, StringBuilder("$TAG actionIntentTask Exception :: actionPackageName error ")) }
            }
        }
        return false
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. Like the
     * other helpers, it returns true even if the launch failed.
     */
    private fun actionTelTask(target: Uri): Boolean {
        try {
            LogTracer.d { "$TAG actionTelTask Start :: uri : $target" }
            val intent = Intent(Intent.ACTION_DIAL, target)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            PointHomeSDK.appContext.startActivity(intent)
        } catch (ex: Exception) {
            LogTracer.e { ErrorMessageBuilder.build(ex, StringBuilder("$TAG actionTelTask Exception :: ")) }
        }
        return true
    }

    /**
     * A mailto URI is passed unchanged to ACTION_VIEW, so the mail app parses the recipient and
     * any query fields.
     */
    private fun actionMailToTask(target: Uri): Boolean {
        try {
            LogTracer.d { "$TAG actionMailToTask Start :: uri : $target" }
            val intent = Intent(Intent.ACTION_VIEW, target)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            PointHomeSDK.appContext.startActivity(intent)
        } catch (ex: Exception) {
            LogTracer.e { ErrorMessageBuilder.build(ex, StringBuilder("$TAG actionMailToTask Exception :: ")) }
        }
        return true
    }

    @SuppressLint("SetJavaScriptEnabled")
    internal fun createWebView(context: Context, listener: OnWebViewListener): WebView? {
        val webView = try {
            WebView(context)
        } catch (ex: Exception) {
            LogTracer.e { ErrorMessageBuilder.build(ex, StringBuilder("$TAG createWebView Failed :: ")) }
            return null
        }

        // Only when namValue is set does the view accept third-party cookies and get registered
        // with an optional ad SDK. The SDK is reached by reflection, so a missing class is only
        // logged and the build does not depend on it.
        if (PointHomeSDK.namValue) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            try {
                val gfpSdkClass = Class.forName("com.naver.gfpsdk.GfpSdk")
                val registerMethod = gfpSdkClass.getMethod("registerWebView", WebView::class.java)
                registerMethod.invoke(null, webView)
                LogTracer.d { "$TAG GfpSdk registerWebView success" }
            } catch (e: ClassNotFoundException) {
                LogTracer.e { "$TAG GfpSdk Not Found." }
            } catch (e: Exception) {
                LogTracer.e { "$TAG GfpSdk Exception: ${e.message ?: "Unknown"}" }
            }
        }

        webView.settings.also { settings ->
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = false
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.displayZoomControls = false
            // setWebContentsDebuggingEnabled is static, so this call turns debugging on or off for
            // every WebView in the process, not just this one.
            WebView.setWebContentsDebuggingEnabled(PointHomeSDK.logTraceValue)
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.allowContentAccess = true
            settings.javaScriptCanOpenWindowsAutomatically = true
        }
        // Lets page media start playing without a user tap.
        webView.settings.mediaPlaybackRequiresUserGesture = false
        val webClient = object : WebViewClient() {
            // Returning false lets the WebView load the URL; returning true means the app has
            // handled it. For example, tel:0212345678 has no host, matches "tel" and returns true
            // from actionTelTask. An https URL on a listed host returns false and loads in place.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                try {
                    val target = request?.url ?: return false
                    val host = target.host
                    LogTracer.e { "$TAG shouldOverrideUrlLoading uri:: $target" }
                    if (host != null && (host.endsWith("zenrovel.com") || host.endsWith("mncade.com") || host.contains("192.168.0"))) {
                        return false
                    }
                    return when (target.scheme) {
                        "intent" -> actionIntentTask(target)
                        "tel" -> actionTelTask(target)
                        "mailto" -> actionMailToTask(target)
                        "market" -> actionMarketTask(target)
                        else -> {
                            LogTracer.e { "$TAG shouldOverrideUrlLoading No filter: $target" }
                            val intent = Intent(Intent.ACTION_VIEW, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            PointHomeSDK.appContext.startActivity(intent)
                            true
                        }
                    }
                } catch (ex: Exception) {
                    LogTracer.e { ErrorMessageBuilder.build(ex, StringBuilder("$TAG shouldOverrideUrlLoading Exception: ")) }
                }
                return false
            }

            @Deprecated("Deprecated in Java")
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    try {
                        val target = Uri.parse(url)
                        val host = target.host
                        LogTracer.e { "$TAG shouldOverrideUrlLoading uri:: $target" }
                        if (host != null && (host.endsWith("zenrovel.com") || host.endsWith("mncade.com") || host.contains("192.168.0"))) {
                            return false
                        }
                        return when (target.scheme) {
                            "intent" -> actionIntentTask(target)
                            "tel" -> actionTelTask(target)
                            "mailto" -> actionMailToTask(target)
                            "market" -> actionMarketTask(target)
                            else -> {
                                LogTracer.e { "$TAG shouldOverrideUrlLoading No filter: $target" }
                                Intent(Intent.ACTION_VIEW, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).let {
                                    PointHomeSDK.appContext.startActivity(it)
                                }
                                true
                            }
                        }
                    } catch (ex: Exception) {
                        LogTracer.e { ErrorMessageBuilder.build(ex, StringBuilder("$TAG shouldOverrideUrlLoading Exception: ")) }
                    }
                    return false
                } else {
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }

            // HTTP status errors are only logged and never reach the listener.
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                LogTracer.e { "$TAG onReceivedHttpError : ${errorResponse?.let { it.statusCode }}" }
                super.onReceivedHttpError(view, request, errorResponse)
            }

            @Deprecated("Deprecated in Java")
            @Suppress("DEPRECATION")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                LogTracer.e { "$TAG onReceivedError : $errorCode" }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) listener.httpError(errorCode)
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                if (request?.isForMainFrame == true) error?.let {
                    listener.httpError(it.errorCode)
                }
                val errorString = when (error?.errorCode) {
                    ERROR_AUTHENTICATION -> "Authentication error"
                    ERROR_BAD_URL -> "Bad URL error"
                    ERROR_CONNECT -> "Connection error"
                    ERROR_FAILED_SSL_HANDSHAKE -> "SSL Handshake failed"
                    ERROR_HOST_LOOKUP -> "Host lookup error".also { view?.stopLoading() }
                    ERROR_IO -> "I/O error"
                    ERROR_PROXY_AUTHENTICATION -> "Proxy authentication error"
                    ERROR_REDIRECT_LOOP -> "Redirect loop error"
                    ERROR_TIMEOUT -> "Timeout error"
                    ERROR_TOO_MANY_REQUESTS -> "Too many requests error"
                    ERROR_UNKNOWN -> "Unknown error"
                    ERROR_UNSUPPORTED_SCHEME -> "Unsupported scheme error"
                    ERROR_UNSUPPORTED_AUTH_SCHEME -> "Unsupported auth scheme error"
                    else -> "Error not categorized"
                }

                LogTracer.e { "$TAG onReceivedError : $errorString, ${error?.errorCode}" }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                LogTracer.d { "$TAG onPageStarted for : $url" }
                super.onPageStarted(view, url, favicon)
            }

            // The listener gets loadFinish only when the finished URL is non-null.
            override fun onPageFinished(view: WebView?, url: String?) {
                LogTracer.d { "$TAG onPageFinished for : $url" }
                url?.let {
                    listener.loadFinish(it)
                }
                super.onPageFinished(view, url)
            }

            // If the view's context is an Activity that is finishing, the request is cancelled
            // without showing a dialog. Otherwise a warning dialog decides: the continue button
            // calls proceed, and the cancel button or dismissing the dialog calls cancel.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                view?.context?.let { context ->
                    if (context is Activity && context.isFinishing) {
                        handler?.cancel()
                    } else {
                        try {
                            val builder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.MyDialogTheme)
                            builder.setMessage("이 사이트의 보안 인증서는 신뢰하는 보안 인증서가 아닙니다.\n\n계속하시겠습니까?")
                            builder.setPositiveButton("계속하기") { _, _ -> handler?.proceed() }
                            builder.setNegativeButton("취소") { _, _ -> handler?.cancel() }
                            builder.setOnCancelListener { handler?.cancel() }
                            builder.create().also { dialog ->
                                dialog.show()
                                // The width is changed after show(), once the dialog window
                                // exists, to 90% of the screen (1080 px gives 972). If this step
                                // fails, the error is only logged and the dialog stays up at its
                                // default size.
                                runCatching {
                                    dialog.window?.attributes?.let { attributes ->
                                        val dm = context.resources.displayMetrics
                                        attributes.width = (dm.widthPixels * 0.9).toInt()
                                        dialog.window?.attributes = attributes
                                    }
                                }.exceptionOrNull()?.let {
                                    LogTracer.e { ErrorMessageBuilder.build(it, StringBuilder("$TAG onReceivedSslError :: ")) }
                                }
                            }
                        } catch (ex: Exception) {
                            LogTracer.e { ErrorMessageBuilder.build(ex, StringBuilder("$TAG onReceivedSslError :: ")) }
                            handler?.cancel()
                        }
                    }
                }
            }
        }
        webView.webViewClient = webClient
        // Adds the two version tokens to the default user agent, for example "<default UA>
        // NativeSDK/2.1.6 PointHome/1.7.0".
        webView.settings.userAgentString = "${webView.settings.userAgentString} $NATIVE_VER $BRIDGE_VER"
        // OVER_SCROLL_NEVER turns off the overscroll glow and bounce at the content edges.
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        LogTracer.d { "$TAG UserAgentInfo : ${webView.settings.userAgentString}" }
        return webView
    }
}
