/*
 * Fixed presenter log line stating that the web view state reached Done.
 */
package com.zenrovel.pointhome.view.base

private object WebViewStateDoneLogMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] WebViewState Done"
}
