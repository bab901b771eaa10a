/*
 * Singleton function that returns a fixed log line for a network reconnect.
 */
package com.zenrovel.pointhome.view.base

internal object NetworkReconnectMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] -> NetworkCallback:: reconnect"
}
