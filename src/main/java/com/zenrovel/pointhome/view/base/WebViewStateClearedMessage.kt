/*
 * Singleton function that returns a fixed log line for clearing and removing the web view state.
 */
package com.zenrovel.pointhome.view.base

internal object WebViewStateClearedMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] webViewStateUI cleared and removed"
}
