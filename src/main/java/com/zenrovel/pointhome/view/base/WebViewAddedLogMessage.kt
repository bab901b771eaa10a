/*
 * Fixed presenter log line stating that the web view was added to the binding root.
 */
package com.zenrovel.pointhome.view.base

internal object WebViewAddedLogMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] webView added to binding.root"
}
