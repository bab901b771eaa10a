/*
 * Fixed presenter log line for an HTTP error detected while the network is connected.
 */
package com.zenrovel.pointhome.view.base

internal object NetworkConnectedLogMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] httpError Detect But Network is connected"
}
