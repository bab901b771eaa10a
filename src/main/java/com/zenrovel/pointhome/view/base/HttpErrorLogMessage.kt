/*
 * Lazily builds a presenter log line reporting the received HTTP error code.
 */
package com.zenrovel.pointhome.view.base

internal class HttpErrorLogMessage(private val code: Int) : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] httpError received: $code"
}
