package com.zenrovel.pointhome.webview

/**
 * What the point-home WebView reports back to the presenter that owns it.
 */
internal interface OnWebViewListener {
    fun httpError(code: Int)

    fun loadFinish(url: String)
}
