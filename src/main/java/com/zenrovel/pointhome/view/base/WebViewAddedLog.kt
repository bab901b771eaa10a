/*
 * Fixed log message for the web view state UI being added to the root, exposed as a () -> String.
 */
package com.zenrovel.pointhome.view.base

internal object WebViewAddedLog : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] webViewStateUI added to root"
}
