/*
 * Singleton function that returns a fixed log line for clearing the web view's focus.
 */
package com.zenrovel.pointhome.view.base

internal object ClearWebViewFocusLogMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] -> clearWebViewFocus()"
}
