/*
 * Hosts one WebView inside this layout, loads whatever URL is passed to requestStateUrl, and lets
 * the page close the screen through a JavaScript bridge. The WebView is built and attached in
 * init. App assets and resources are served to it through an asset loader. Page scripts call
 * PointHome.postMessage, and a close message there invokes closeRequest. After onDestroy clears
 * the WebView reference, requestStateUrl does nothing.
 */
package com.zenrovel.pointhome.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.core.net.toUri
import androidx.webkit.WebViewAssetLoader

import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.databinding.PhStateViewBinding
import com.zenrovel.pointhome.view.BaseFrameLayout

@Suppress("ViewConstructor")
internal class WebViewStateUI constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseFrameLayout<PhStateViewBinding>(context, attrs) {
    companion object {
        private const val TAG = "[WebViewStateUI]"
    }

    /**
     * Invoked from postMessage, which WebView calls on its JavaScript bridge thread rather than
     * the main thread.
     */
    var closeRequest: (() -> Unit)? = null

    /**
     * Null once onDestroy has run, so every safe-call on it becomes a no-op.
     */
    private var stateWebView: WebView? = null

    init {
        LogTracer.d { "$TAG init: Initializing content wrapper WebView" }
        stateWebView = initContentWrapper()
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initContentWrapper(): WebView {
        LogTracer.d { "$TAG initContentWrapper called" }
        val webView = WebView(context)
        webView.settings.apply {
            // This is a static, process-wide switch, so it follows PointHomeSDK.logTraceValue for
            // every WebView in the app.
            WebView.setWebContentsDebuggingEnabled(PointHomeSDK.logTraceValue)
            javaScriptEnabled = true
            allowFileAccess = true
            allowContentAccess = true
        }

        // Serves the app's assets and resources to the page under /assets/ and /res/
        val assetLoader = WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(context))
            .addPathHandler("/res/", WebViewAssetLoader.ResourcesPathHandler(context))
            .build()

        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                LogTracer.d { "$TAG onPageStarted for url: $url" }
                super.onPageStarted(view, url, favicon)
            }

            // The asset loader returns a response only for URLs matching its domain and the
            // /assets/ or /res/ paths. It returns null for everything else, which lets the WebView
            // fetch normally.
            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                LogTracer.d { "$TAG shouldInterceptRequest called for: ${request.url}" }
                return assetLoader.shouldInterceptRequest(request.url)
            }

            @Suppress("DEPRECATION")
            @Deprecated(
                "Deprecated in Java",
                ReplaceWith("assetLoader.shouldInterceptRequest(Uri.parse(url))", "android.net.Uri")
            )
            // Older overload that takes a string URL; it routes through the same asset loader
            // after converting the string to a Uri.
            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                LogTracer.d { "$TAG shouldInterceptRequest called for url: $url" }
                return assetLoader.shouldInterceptRequest(url.toUri())
            }
        }
        // A size of -1 is MATCH_PARENT, so the WebView fills the root.
        binding.root.addView(webView, FrameLayout.LayoutParams(-1, -1))
        // Page scripts reach this as window.PointHome, and only methods annotated
        // @JavascriptInterface are callable.
        webView.addJavascriptInterface(PointHomeInterface(), "PointHome")
        LogTracer.d { "$TAG WebView added to binding.root and JS interface set" }
        return webView
    }

    fun onDestroy() {
        LogTracer.d { "$TAG onDestroy called - cleaning up WebView" }
        // The WebView is detached from the layout and its page replaced with a blank one before
        // destroy() releases it.
        binding.root.removeAllViews()
        stateWebView?.removeAllViews()
        stateWebView?.loadUrl("about:blank")
        stateWebView?.clearHistory()
        stateWebView?.destroy()
        stateWebView = null
        LogTracer.d { "$TAG WebView destroyed and reference cleared" }
    }

    fun onPause() {
        LogTracer.d { "$TAG onPause called" }
    }

    fun onResumed() {
        LogTracer.d { "$TAG onResumed called" }
    }

    fun requestStateUrl(url: String) {
        LogTracer.d { "$TAG requestStateUrl called with url: $url" }
        stateWebView?.loadUrl(url)
    }

    internal inner class PointHomeInterface {
        @JavascriptInterface
        fun postMessage(message: String) {
            LogTracer.d { "$TAG JavaScriptInterface postMessage called with message: $message" }
            // This is a substring check, not JSON parsing: {"type":"close"} matches, but {"type":
            // "close"} with a space does not. Any other message is only logged.
            if (message.contains("\"type\":\"close\"")) {
                LogTracer.d { "$TAG JavaScriptInterface received close request" }
                closeRequest?.invoke()
            }
        }
    }
}
