/*
 * Inflates a WebView into the container, configures it and immediately loads the campaign's
 * vastClickThrough URL. That URL is read from the current store state, so the store must already
 * hold it at construction. Links with an http or https scheme load inside the view, while any
 * other scheme is stopped and a LandingToBrowser action is dispatched instead. State changes do
 * not update the page. pause and resume forward the WebView lifecycle, and show and hide switch it
 * between VISIBLE and GONE.
 */
package com.skplanet.video.components.webview

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.skplanet.video.R
import com.skplanet.video.components.UiComponent
import com.skplanet.video.redux.LandingAction
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.StoreSubscriber

class WebViewComponent<T : SKPAdVideoAppStateContainer> (
    container: ViewGroup,
    private val store: Store<T>
) : UiComponent, StoreSubscriber<T> {

    /**
     * The cast throws ClassCastException unless the layout's root element is a WebView.
     */
    private val webView = LayoutInflater.from(container.context)
        .inflate(R.layout.skpad_video_component_webview, container, false) as WebView


    init {
        container.addView(webView)
        // Configuration runs after the view is attached, and its last step starts loading the
        // page.
        configureWebView(webView)
    }

    override val containerId: Int get() = webView.id

    override fun registerStore() {
        store.subscribe(this)
    }

    override fun releaseStore() {
        store.unsubscribe(this)
    }

    override fun newState(state: T) {
    }


    private fun configureWebView(webView: WebView) {
        webView.isFocusableInTouchMode = true
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.isVerticalScrollBarEnabled = true

        val settings = webView.settings
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.defaultTextEncodingName = "UTF-8"

        // Wide viewport together with overview mode zooms out so the page's width fits the view.
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        // A text zoom of 100 keeps page text at its default size.
        settings.textZoom = 100
        settings.allowUniversalAccessFromFileURLs = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.webViewClient = object : WebViewClient() {
            // Non-web schemes are handed off to the browser landing.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val scheme = Uri.parse(url).scheme
                return if ("http".equals(scheme,ignoreCase = true) || "https".equals(scheme, ignoreCase = true)) {
                    false
                } else {
                    store.dispatch(LandingAction.LandingToBrowser)
                    true
                }
            }
        }

        // The URL is read once here, so later changes to vastClickThrough in the store do not
        // reload the page.
        webView.loadUrl(store.state.skpAdVideoState().campaignState.vastClickThrough)
    }

    fun pause() {
        // Pauses extra WebView processing, such as animations, while the page is not on screen;
        // resume must be called to restart it.
        webView.onPause()
    }

    fun resume() {
        webView.onResume()
    }

    fun show() {
        webView.visibility = View.VISIBLE
    }
    fun hide() {
        webView.visibility = View.GONE
    }
}
