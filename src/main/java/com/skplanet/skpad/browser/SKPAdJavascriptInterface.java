package com.skplanet.skpad.browser;

import android.webkit.WebView;

import androidx.annotation.NonNull;

/**
 * A JavaScript interface the landing browser adds to its WebView under getInterfaceName().
 * Subclasses need a public constructor taking the WebView, which SKPAdBrowser calls.
 */
public abstract class SKPAdJavascriptInterface {

    @NonNull
    protected final WebView webView;

    public SKPAdJavascriptInterface(@NonNull WebView webView) {
        this.webView = webView;
    }

    public abstract String getInterfaceName();
}
