/*
 * Singleton function that returns a fixed log line for a failed network reconnect.
 */
package com.zenrovel.pointhome.view.base

internal object NetworkReconnectFailMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] -> NetworkCallback:: networkReconnect Fail"
}
