/*
 * Singleton function that returns a fixed log line for a web view that is already initialized.
 */
package com.zenrovel.pointhome.view.base

internal object WebViewAlreadyInitializedMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] webViewInitialized: webView already initialized"
}
