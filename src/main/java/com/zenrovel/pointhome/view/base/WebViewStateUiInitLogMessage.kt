/*
 * Lazily builds a presenter log line showing the state passed to the web view UI init step.
 */
package com.zenrovel.pointhome.view.base

private class WebViewStateUiInitLogMessage(private val state: String) : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] webViewStateUIInit called with state=$state"
}
