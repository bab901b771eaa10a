/*
 * Fixed log message for the web view state UI being brought to the front, exposed as a () ->
 * String.
 */
package com.zenrovel.pointhome.view.base

internal object WebViewBroughtToFrontLog : () -> String {
    override fun invoke(): String =
        "[BasePointHomePresenter] webViewStateUI brought to front"
}
