/*
 * Singleton function that returns a fixed log line for requesting focus on the web view.
 */
package com.zenrovel.pointhome.view.base

internal object RequestWebViewFocusMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] -> requestWebViewFocus()"
}
