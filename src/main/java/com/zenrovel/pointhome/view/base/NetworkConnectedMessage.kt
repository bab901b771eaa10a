/*
 * Singleton function that returns a fixed log line for when the network connects.
 */
package com.zenrovel.pointhome.view.base

internal object NetworkConnectedMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] -> NetworkCallback:: connected"
}
