/*
 * Fixed log message for the not-connected network error state, exposed as a () -> String.
 */
package com.zenrovel.pointhome.view.base

internal object NetworkNotConnectedLog : () -> String {
    override fun invoke(): String =
        "[BasePointHomePresenter] -> NetworkStateError -> NetworkNotConnection"
}
