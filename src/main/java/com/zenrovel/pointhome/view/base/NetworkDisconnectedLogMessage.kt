/*
 * Fixed presenter log line for an HTTP error detected with the network disconnected.
 */
package com.zenrovel.pointhome.view.base

internal object NetworkDisconnectedLogMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] httpError Detect - Network disconnected"
}
