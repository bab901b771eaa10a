/*
 * Singleton function that returns a fixed log line for when the web view is created.
 */
package com.zenrovel.pointhome.view.base

internal object CreateWebViewMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] webViewInitialized: creating webView"
}
