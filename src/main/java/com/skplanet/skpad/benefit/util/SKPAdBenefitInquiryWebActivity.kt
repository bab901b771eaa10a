/*
 * Shows the inquiry page in a plain web view. Setting a WebViewClient keeps the page's links
 * loading inside that view.
 */
package com.skplanet.skpad.benefit.util

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.skplanet.skpad.benefit.core.SKPAdBenefitCore

/**
 * The ad-benefit server's inquiry page for a unit (EXTRA_UNIT_ID), in a web view.
 */
class SKPAdBenefitInquiryWebActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves unit_id blank in the URL instead of failing.
        val unitId = intent.getStringExtra("EXTRA_UNIT_ID") ?: ""
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // Trailing slashes are trimmed from the base URL so the path does not begin with a double
        // slash.
        webView.loadUrl(SKPAdBenefitCore.getBaseUrl().trimEnd('/') + "/inquiry?unit_id=" + unitId)
    }
}
