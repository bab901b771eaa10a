/*
 * Fixed presenter log line that marks a call to webViewResumed.
 */
package com.zenrovel.pointhome.view.base

private object WebViewResumedLogMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] -> webViewResumed()"
}
