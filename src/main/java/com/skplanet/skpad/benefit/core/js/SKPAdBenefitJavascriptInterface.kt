package com.skplanet.skpad.benefit.core.js

import android.webkit.WebView
import com.skplanet.skpad.browser.SKPAdJavascriptInterface

/**
 * The ad-benefit SDK's object in landing pages opened by the SDK browser (name "SKPAdBenefit"); it
 * offers the pages no call of its own here.
 */
class SKPAdBenefitJavascriptInterface(webView: WebView) : SKPAdJavascriptInterface(webView) {

    companion object {
        const val INTERFACE_NAME = "SKPAdBenefit"
    }

    override fun getInterfaceName(): String = INTERFACE_NAME
}
