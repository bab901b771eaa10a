/*
 * Prepends the presenter tag to an arbitrary message only when the log text is requested.
 */
package com.zenrovel.pointhome.view.base

private class PrefixedLogMessage(private val message: String) : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] $message"
}
