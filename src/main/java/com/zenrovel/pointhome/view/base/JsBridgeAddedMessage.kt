/*
 * Singleton function that returns a fixed log line for adding the JsBridgeInterface to the
 * WebView.
 */
package com.zenrovel.pointhome.view.base

internal object JsBridgeAddedMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] JsBridgeInterface added to WebView"
}
